/*
 * Reads the clipboard entries from the view model's repository and publishes them to
 * clipboardMessages; KeyboardViewModel.refreshClipboardMessages launches it on the IO dispatcher.
 */
package app.keyboard.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RefreshClipboardMessagesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyboardViewModel viewModel;

    public RefreshClipboardMessagesContinuation(KeyboardViewModel keyboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = keyboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshClipboardMessagesContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance for the given continuation and runs its body immediately with
        // Unit; the scope argument is not used.
        return ((RefreshClipboardMessagesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        KeyboardViewModel keyboardViewModel = this.viewModel;
        // Replaces the whole list with whatever the repository returns; collectors of
        // clipboardMessagesFlow then see the new value, which StateFlow skips when it equals the
        // current one.
        keyboardViewModel.clipboardMessages.setValue(keyboardViewModel.repository.getClipboardMessages());
        return Unit.INSTANCE;
    }
}
