package app.keyboard.ui;

import V9.E_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import app.binding.KeyboardContainerBinding;

import y9.h_2;
import y9.w_2;
import z9.y_2;

/**
 * Highlights the tab of the current page. That tab gets a primary-colored background and a
 * selected-colored icon. Every other tab gets a fixed background color and a primary-colored icon.
 */
public final class TintApplier extends E9.i_2 implements L9.p_2 {
    public final KeyboardContainerBinding $views;
    public final BaseKeyboardService service;
    public final int $selectedColor;
    public final int $primaryColor;
    public final KeyboardState $state;

    public TintApplier(BaseKeyboardService service, int primaryColor, int selectedColor, KeyboardContainerBinding keyboardContainerBinding, KeyboardState keyboardState, Continuation<? super TintApplier> continuation) {
        super(2, continuation);
        this.service = service;
        this.$primaryColor = primaryColor;
        this.$selectedColor = selectedColor;
        this.$views = keyboardContainerBinding;
        this.$state = keyboardState;
    }

    /**
     * Each run gets a fresh copy with the same captured colors, views and state. The incoming
     * value is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeyboardContainerBinding keyboardContainerBinding = this.$views;
        KeyboardState keyboardState = this.$state;
        return new TintApplier(this.service, this.$primaryColor, this.$selectedColor, keyboardContainerBinding, keyboardState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body right away and returns the unit value, discarding the body's result.
        TintApplier tintApplier = (TintApplier) create((E_2) obj, (Continuation) obj2);
        w_2 unit = w_2.a;
        tintApplier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.g_2.M(obj);
        Context context = this.service;
        // Only these eight pages have a tab. For a page missing here, such as MAIN or EMOJI, every
        // tab takes the unselected look.
        h_2[] pairArr = {new h_2(KeyboardPage.STICKER, this.$views.keyRowFive), new h_2(KeyboardPage.LANGUAGE, this.$views.keyRowThree), new h_2(KeyboardPage.TEXT_ART, this.$views.keyRowSix), new h_2(KeyboardPage.CHOOSE_THEME, this.$views.candidateLayout), new h_2(KeyboardPage.SPECIAL_FONT, this.$views.keyRowFour), new h_2(KeyboardPage.KAOMOJI, this.$views.keyRowTwo), new h_2(KeyboardPage.GIPHY, this.$views.keyRowOne), new h_2(KeyboardPage.CLIPBOARD, this.$views.suggestionLayout)};
        ImageView giphyIcon = this.$views.giphyIcon;
        // The giphy icon takes the primary color whichever page is active.
        giphyIcon.setImageTintList(ColorStateList.valueOf(this.$primaryColor));
        for (Map.Entry entry : (Set<Map.Entry>) y_2.c0(pairArr).entrySet()) {
            // Enum constants are compared by reference, so a null state type matches no tab.
            if (entry.getKey() == this.$state.type) {
                ((LinearLayout) entry.getValue()).setBackgroundTintList(ColorStateList.valueOf(this.$primaryColor));
                Object value = entry.getValue();
                // the tab's icon is its first child
                View firstChild = (View) S9.i_2.T0(l7.l_2.p((ViewGroup) value));
                // If the first child is not an ImageView, the icon tint is left as it was.
                if (firstChild instanceof ImageView) {
                    ((ImageView) firstChild).setImageTintList(ColorStateList.valueOf(this.$selectedColor));
                }
            } else {
                ((LinearLayout) entry.getValue()).setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(2131035251)));
                Object value = entry.getValue();
                View firstChild = (View) S9.i_2.T0(l7.l_2.p((ViewGroup) value));
                if (firstChild instanceof ImageView) {
                    ((ImageView) firstChild).setImageTintList(ColorStateList.valueOf(this.$primaryColor));
                }
            }
        }
        return w_2.a;
    }
}
