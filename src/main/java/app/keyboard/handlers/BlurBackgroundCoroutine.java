/*
 * Computes a blurred drawable from the keyboard model's background and installs it as the IME's
 * placeholder drawable, in one coroutine step with no suspension point. The IME and model are
 * captured at construction and carried to each new instance made by create.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import kotlin.coroutines.Continuation;

public final class BlurBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyboardIMEV2 ime;
    public final KeyboardModel model;

    public BlurBackgroundCoroutine(KeyboardIMEV2 keyboardIMEV2, KeyboardModel keyboardModel, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
        this.model = keyboardModel;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance with the same IME and model. The coroutine scope
        // passed in is not kept.
        return new BlurBackgroundCoroutine(this.ime, this.model, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BlurBackgroundCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The blur is computed in the same step that applies it, so whatever thread runs this
        // coroutine pays for both. The model receives the IME itself as its argument.
        this.ime.setPlaceholderDrawable(this.model.getBlurredDrawableFromBackground(this.ime));
        return Unit.INSTANCE;
    }
}
