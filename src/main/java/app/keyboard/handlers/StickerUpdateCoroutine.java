/*
 * Shows a single sticker on the IME's sticker keyboard. invoke receives the StickerModel as its
 * first argument, and create stores it on a fresh instance bound to the continuation.
 * invokeSuspend passes it to showSticker once the view binding and sticker keyboard are both
 * present. The step never suspends.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import kotlin.coroutines.Continuation;

public final class StickerUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyboardIMEV2 ime;
    /**
     * Holds the sticker passed to create. It is read once, in invokeSuspend.
     */
    public Object sticker;

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        StickerUpdateCoroutine stickerUpdateCoroutine = new StickerUpdateCoroutine(this.ime, continuation);
        stickerUpdateCoroutine.sticker = obj;
        return stickerUpdateCoroutine;
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StickerUpdateCoroutine) create((StickerModel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The sticker itself is not null-checked. A null value is passed on to showSticker as is.
        StickerModel stickerModel = (StickerModel) this.sticker;
        KeyboardContainerBinding bindingV2 = this.ime.binding;
        StickerKeyboard stickerKeyboard;
        // If the binding or the sticker keyboard is null, this sticker is dropped and nothing is
        // shown.
        if (bindingV2 != null && (stickerKeyboard = bindingV2.stickerKeyboard) != null) {
            stickerKeyboard.showSticker(stickerModel);
        }
        return Unit.INSTANCE;
    }

    public StickerUpdateCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }
}
