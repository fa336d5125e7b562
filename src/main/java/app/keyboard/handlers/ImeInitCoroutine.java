/*
 * Asks the IME's sticker view model to refresh its clipboard messages, as a single coroutine step
 * that never suspends. The IME is captured at construction and passed on to each instance made by
 * create.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import kotlin.coroutines.Continuation;

public final class ImeInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyboardIMEV2 ime;

    public ImeInitCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope passed to create is discarded. Only the IME is carried to the new instance.
        return new ImeInitCoroutine(this.ime, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ImeInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the refresh is requested.
        ResultKt.throwOnFailure(obj);
        // Nothing here switches threads; the reload itself runs on the IO dispatcher.
        this.ime.getStickerViewModel().refreshClipboardMessages();
        return Unit.INSTANCE;
    }
}
