/*
 * A coroutine body, launched by applyTint, that colours the menu-bar tabs for one page. Eight tabs
 * are paired with pages. The tab for the state's page gets a primaryColor background and a
 * selectedColor icon. Every other paired tab gets a fixed colour-resource background and a
 * primaryColor icon. The third menu button is tinted on its own. All inputs are captured in the
 * constructor, and create copies them into a new instance, ignoring its first argument.
 */
package app.keyboard.ui;


import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;
import androidx.core.view.ViewGroupKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;


import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

public final class TintApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyboardContainerBinding $views;
    public final BaseKeyboardService service;
    public final int $selectedColor;
    public final int $primaryColor;
    public final KeyboardState $state;

    public TintApplier(BaseKeyboardService service, int primaryColor, int selectedColor, KeyboardContainerBinding keyboardContainerBinding, KeyboardState keyboardState, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.$primaryColor = primaryColor;
        this.$selectedColor = selectedColor;
        this.$views = keyboardContainerBinding;
        this.$state = keyboardState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeyboardContainerBinding keyboardContainerBinding = this.$views;
        KeyboardState keyboardState = this.$state;
        // The argument obj is ignored, because everything the body needs was captured at
        // construction.
        return new TintApplier(this.service, this.$primaryColor, this.$selectedColor, keyboardContainerBinding, keyboardState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or this cast throws.
        TintApplier tintApplier = (TintApplier) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        tintApplier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The service is used as the Context for loading the inactive colour resource.
        Context context = this.service;
        // MAIN, EMOJI and SPEECH_RECOGNIZER have no tab here. When the state is one of them, all
        // eight tabs take the inactive colours.
        Pair[] pairArr = {new Pair(KeyboardPage.STICKER, this.$views.firstMenuButton), new Pair(KeyboardPage.LANGUAGE, this.$views.fifthMenuButton), new Pair(KeyboardPage.TEXT_ART, this.$views.sixthMenuButton), new Pair(KeyboardPage.CHOOSE_THEME, this.$views.ninthMenuButton), new Pair(KeyboardPage.SPECIAL_FONT, this.$views.tenthMenuButton), new Pair(KeyboardPage.KAOMOJI, this.$views.seventhMenuButton), new Pair(KeyboardPage.GIPHY, this.$views.eighthMenuButton), new Pair(KeyboardPage.CLIPBOARD, this.$views.secondMenuButton)};
        ImageView giphyIcon = this.$views.thirdMenuButton;
        // The hide button, which opens no page, takes the primary color whichever page is active.
        giphyIcon.setImageTintList(ColorStateList.valueOf(this.$primaryColor));
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(pairArr).entrySet()) {
            if (entry.getKey() == this.$state.type) {
                ((LinearLayout) entry.getValue()).setBackgroundTintList(ColorStateList.valueOf(this.$primaryColor));
                Object value = entry.getValue();
                // the tab's icon is its first child
                View firstChild = (View) SequencesKt.firstOrNull(ViewGroupKt.getChildren((ViewGroup) value));
                if (firstChild instanceof ImageView) {
                    ((ImageView) firstChild).setImageTintList(ColorStateList.valueOf(this.$selectedColor));
                }
            } else {
                ((LinearLayout) entry.getValue()).setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(2131035251)));
                Object value = entry.getValue();
                // An empty tab, or one whose first child is not an ImageView, gets only its
                // background changed.
                View firstChild = (View) SequencesKt.firstOrNull(ViewGroupKt.getChildren((ViewGroup) value));
                if (firstChild instanceof ImageView) {
                    ((ImageView) firstChild).setImageTintList(ColorStateList.valueOf(this.$primaryColor));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
