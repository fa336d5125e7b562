/*
 * Reacts to an AdSession callback for a chosen sticker, and kind decides the reaction. Kind 0 sets
 * the sticker as current on the IME's sticker keyboard, if the view binding and keyboard exist.
 * Any other kind opens the custom keyboard screen with the sticker under the KEYBOARD_MODEL
 * argument. If an activity has started, the current MainActivity's navigation controller is used.
 * Otherwise a pending intent built from the navigation graph is sent. The ad session is only
 * null-checked.
 */
package app.keyboard.handlers;

import kotlin.jvm.functions.Function1;


import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.core.os.BundleKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.ads2.AdSession;
import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;
import app.keyboard.ui.BaseIME;
import kotlin.Pair;
import activity.ActivityTracker;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

public final class StickerSelectHandler implements Function1 {
    /**
     * 0 selects the sticker on the keyboard. Every other value, for example 1, takes the
     * navigation path.
     */
    public final int kind;
    public final KeyboardIMEV2 ime;
    public final StickerModel sticker;

    public StickerSelectHandler(KeyboardIMEV2 keyboardIMEV2, StickerModel stickerModel, int i) {
        this.kind = i;
        this.ime = keyboardIMEV2;
        this.sticker = stickerModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        StickerModel stickerModel = this.sticker;
        BaseIME baseIME = this.ime;
        AdSession adSession = (AdSession) obj;
        switch (i) {
            case 0:
                KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(baseIME, "this$0");
                Intrinsics.checkNotNullParameter(stickerModel, "$it");
                // All three inputs are checked for null before any work. So a null ad throws even
                // though the ad is not used afterwards.
                Intrinsics.checkNotNullParameter(adSession, "ad");
                KeyboardContainerBinding bindingV2 = baseIME.binding;
                StickerKeyboard stickerKeyboard;
                // With no binding or no sticker keyboard, nothing is selected and the handler just
                // returns Unit.
                if (bindingV2 != null && (stickerKeyboard = bindingV2.stickerKeyboard) != null) {
                    stickerKeyboard.setCurrentSticker(stickerModel);
                    break;
                }
                break;
            default:
                KeyboardIMEV2.Companion companion2 = KeyboardIMEV2.Companion;
                Intrinsics.checkNotNullParameter(baseIME, "this$0");
                Intrinsics.checkNotNullParameter(stickerModel, "$it");
                Intrinsics.checkNotNullParameter(adSession, "ad");
                try {
                    ActivityTracker lifecycleCallbacks = MainApplication.lifecycleCallbacks;
                    // When an activity has started, the app's own navigation controller is used.
                    // If the current activity or its controller is null, nothing is opened.
                    if (lifecycleCallbacks.hasStartedActivity()) {
                        // The cast assumes the tracked current activity is a MainActivity. Any
                        // other activity type throws ClassCastException, which the catch below
                        // prints.
                        MainActivity mainActivity = (MainActivity) lifecycleCallbacks.currentActivity;
                        NavController navController;
                        if (mainActivity != null && (navController = mainActivity.navController()) != null) {
                            navController.navigate(R.id.nav_customKeyboard, BundleKt.bundleOf(new Pair("KEYBOARD_MODEL", stickerModel)), null);
                            break;
                        }
                    } else {
                        // With no started activity, the pending intent is built from the IME's
                        // context and opens the custom keyboard destination directly.
                        NavDeepLinkBuilder navIntentBuilder = new NavDeepLinkBuilder(baseIME);
                        navIntentBuilder.setGraph(R.xml.nav_graph);
                        navIntentBuilder.setDestination(R.id.nav_customKeyboard);
                        navIntentBuilder.setArguments(BundleKt.bundleOf(new Pair("KEYBOARD_MODEL", stickerModel)));
                        navIntentBuilder.createPendingIntent().send();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
        }
        return unit;
    }
}
