package app.keyboard.handlers;

import V9.CoroutineScope;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import kotlin.coroutines.Continuation;

import E9.SuspendLambda;
import L9.Function2;
import D9.CoroutineSingletons;
import y9.Unit;

/**
 * Computes the blurred form of the model's background and stores it as the IME's placeholder
 * drawable.
 */
public final class BlurBackgroundCoroutine extends SuspendLambda implements Function2 {

    public final KeyboardIMEV2 ime;
    public final KeyboardModel model;

    public BlurBackgroundCoroutine(KeyboardIMEV2 keyboardIMEV2, KeyboardModel keyboardModel, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
        this.model = keyboardModel;
    }

    @Override // E9.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance captures the same IME and model as this one.
        return new BlurBackgroundCoroutine(this.ime, this.model, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BlurBackgroundCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // E9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        // Every run overwrites the field, so if runs overlap the last to finish decides the
        // result.
        this.ime.placeholderDrawable = this.model.getBlurredDrawableFromBackground(this.ime);
        return Unit.INSTANCE;
    }
}
