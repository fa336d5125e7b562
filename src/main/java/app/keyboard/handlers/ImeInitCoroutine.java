package app.keyboard.handlers;

import V9.CoroutineScope;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import kotlin.coroutines.Continuation;

import E9.SuspendLambda;
import L9.Function2;
import D9.CoroutineSingletons;
import y9.Unit;

/**
 * Runs keyboard generation for the given IME once. The body never suspends, so a single
 * invokeSuspend call completes it.
 */
public final class ImeInitCoroutine extends SuspendLambda implements Function2 {

    public final KeyboardIMEV2 ime;

    public ImeInitCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }

    @Override // E9.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImeInitCoroutine(this.ime, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ImeInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // E9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        // Nothing here switches threads, so generation runs on whatever dispatcher launched this
        // coroutine.
        this.ime.getKeyboardGenerator().generate();
        return Unit.INSTANCE;
    }
}
