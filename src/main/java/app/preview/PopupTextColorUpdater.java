package app.preview;

import L9.p_2;

import V9.E_2;

import E9.i_2;

import android.graphics.Bitmap;

import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import kotlin.coroutines.Continuation;

import a.g_2;

import D9.a_2;

import y9.w_2;

/**
 * Picks the popup text color from a bitmap's brightness. The body runs without suspending.
 */
public final class PopupTextColorUpdater extends i_2 implements p_2 {
    public final Bitmap bitmap;
    public final MainKeyboardV2 keyboard;

    public PopupTextColorUpdater(Bitmap bitmap, MainKeyboardV2 keyboard, Continuation continuation) {
        super(2, continuation);

        this.bitmap = bitmap;
        this.keyboard = keyboard;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each copy carries the same bitmap and keyboard. The incoming value is ignored.
        return new PopupTextColorUpdater(bitmap, keyboard, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PopupTextColorUpdater) create((E_2) scope, (Continuation) continuation))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        g_2.M(result);
        // Black text on a bright bitmap, white text otherwise.
        int newColor = KeyboardMediaUtils.getAverageLuminance(this.bitmap) / 255 > 0.5 ? -16777216 : -1;
        MainKeyboardV2 mainKeyboardV2 = this.keyboard;
        mainKeyboardV2.setPopupTextColor(Integer.valueOf(newColor));
        return w_2.a;
    }
}
