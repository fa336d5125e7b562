/*
 * Stores the keyboard model currently active in KeyboardIMEV2 through the IME's repository, inside
 * a single coroutine step. An exception from the repository lookup or the insert is printed
 * instead of failing the coroutine.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import kotlin.coroutines.Continuation;


public final class InsertKeyboardModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyboardIMEV2 ime;

    public InsertKeyboardModelCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertKeyboardModelCoroutine(this.ime, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertKeyboardModelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getRepository and insert both sit inside the try. An exception from either only reaches
        // the stack trace, and the step still returns Unit.
        try {
            KeyboardModelRepository repository = this.ime.getRepository();
            KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
            // The current model is read when this body runs, not when the coroutine is launched.
            repository.insert(KeyboardIMEV2.currentModel());
        } catch (Exception e) {
            // Nothing is retried. A model that failed to insert is not kept for a later attempt.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
