/*
 * Applies a KeyboardModel's text sizes, fonts and text colors to a MainKeyboardV2 as a coroutine
 * body. invoke builds a fresh instance through create and runs invokeSuspend at once. The body has
 * no suspension point, so it finishes within that one call and returns Unit. Font loading errors
 * are caught, so the remaining settings are still applied.
 */
package app.preview;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ads3.SwitchingAction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import kotlin.coroutines.Continuation;

import app.AppContextHolder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import util.ColorParser;

import kotlin.Unit;

public final class KeyboardStyleApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainKeyboardV2 keyboard;

    public final KeyboardModel model;

    public KeyboardStyleApplier(MainKeyboardV2 keyboard, KeyboardModel model, Continuation continuation) {
        super(2, continuation);

        this.keyboard = keyboard;
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new KeyboardStyleApplier(keyboard, model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((KeyboardStyleApplier) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any keyboard setting
        // changes.
        ResultKt.throwOnFailure(result);
        KeyboardModel model = this.model;
        MainKeyboardV2 mainKeyboardV2 = this.keyboard;
        int keyTextSize = (int) model.getKeyTextSize();
        AppContextHolder appContextHolder = MainApplication.appEnvironment;
        Resources resources = appContextHolder.getContext().getResources();
        // The key text size is truncated to whole sp first. For example, 18.7 becomes 18 sp, which
        // is 54 px where one sp is 3 px.
        mainKeyboardV2.setMKeyTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, (float) keyTextSize, resources.getDisplayMetrics()));
        Resources resources1 = appContextHolder.getContext().getResources();
        float dimension = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, (int) model.getKeyTextSize(),
                resources1.getDisplayMetrics());
        // The cast applies to dimension before the multiply, and integer division floors the
        // result: 54 px gives 36, and 50 px gives 33.
        mainKeyboardV2.setMLabelTextSize((int) dimension * 2 / 3);
        try {
            mainKeyboardV2.setMainLetterFont(Typeface.createFromFile(KeyboardMediaUtils.getMediumFontFile(model)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String keyTextColor = model.getKeyTextColor();
        // The color is set only when the parse result differs from -1. The label color below, when
        // present, goes through the same setter afterwards and replaces this one.
        if (ColorParser.parseColor(keyTextColor) != -1) {
            int colorInt = ColorParser.parseColor(keyTextColor);
            mainKeyboardV2.setPopupTextColor(new Integer(colorInt));
        }
        String popupTextColor = model.getKeyTextLabelColor();
        if (popupTextColor != null) {
            int colorInt = ColorParser.parseColor(popupTextColor);
            mainKeyboardV2.setPopupTextColor(new Integer(colorInt));
        }
        Typeface smallLetterFont;
        try {
            smallLetterFont = Typeface.createFromFile(KeyboardMediaUtils.getKeySmallFontPath(model));
        } catch (Exception e) {
            // Any exception while loading the small font falls back to the default typeface.
            smallLetterFont = Typeface.DEFAULT;
        }
        mainKeyboardV2.setSmallLetterFont(smallLetterFont);
        // The send-key handler becomes a SwitchingAction bound to this keyboard with argument 2.
        mainKeyboardV2.setOnSendKey(new SwitchingAction(mainKeyboardV2, 2));
        return Unit.INSTANCE;
    }
}
