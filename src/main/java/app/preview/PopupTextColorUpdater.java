/*
 * Picks a popup text color that contrasts with a bitmap's average luminance and sets it on a
 * keyboard, as a coroutine body that completes in one call. invoke builds a fresh instance through
 * create and runs invokeSuspend with Unit. Each such instance shares the same bitmap and keyboard
 * references.
 */
package app.preview;


import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PopupTextColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final MainKeyboardV2 keyboard;

    public PopupTextColorUpdater(Bitmap bitmap, MainKeyboardV2 keyboard, Continuation continuation) {
        super(2, continuation);

        this.bitmap = bitmap;
        this.keyboard = keyboard;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PopupTextColorUpdater(bitmap, keyboard, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PopupTextColorUpdater) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before the bitmap is read.
        ResultKt.throwOnFailure(result);
        // Black text on a bright bitmap, white text otherwise.
        int newColor = KeyboardMediaUtils.getAverageLuminance(this.bitmap) / 255 > 0.5 ? -16777216 : -1;
        MainKeyboardV2 mainKeyboardV2 = this.keyboard;
        // This replaces any popup text color set earlier, including the one KeyboardStyleApplier
        // takes from the keyboard model.
        mainKeyboardV2.setPopupTextColor(Integer.valueOf(newColor));
        return Unit.INSTANCE;
    }
}
