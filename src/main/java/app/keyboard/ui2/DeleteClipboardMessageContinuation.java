/*
 * Deletes one clipboard entry through the view model's repository and then asks the view model to
 * reload the clipboard list, as a coroutine body that runs to completion without suspending.
 */
package app.keyboard.ui2;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteClipboardMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyboardViewModel viewModel;

    public final ClipboardModel clipboardModel;

    public DeleteClipboardMessageContinuation(KeyboardViewModel keyboardViewModel, ClipboardModel clipboardModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = keyboardViewModel;
        this.clipboardModel = clipboardModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteClipboardMessageContinuation(this.viewModel, this.clipboardModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once with
        // Unit, so each call repeats the delete; the scope argument is only cast, never read.
        return ((DeleteClipboardMessageContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; invoke passes Unit, which passes
        // this check.
        ResultKt.throwOnFailure(obj);
        KeyboardViewModel keyboardViewModel = this.viewModel;
        keyboardViewModel.repository.deleteClipboardMessage(this.clipboardModel);
        // The refresh runs after the delete so the reload reads the repository once the entry is
        // gone; it launches its own IO coroutine and is not awaited here.
        keyboardViewModel.refreshClipboardMessages();
        return Unit.INSTANCE;
    }
}
