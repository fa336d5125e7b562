package app.keyboard.handlers;

import L9.l_2;

import Y9.a0_2;

import analytics.Analytics;

import adview.AdViewFactory;

import android.app.PendingIntent;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.keyboard.language.LanguageKeyboard;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtLambda;
import com.norletor.phonekeyboard.presentation.mycollection.StickerPlacementFunction;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;

import app.ads2.AdSession;
import app.ads2.UiActionHandler;

import app.binding.KeyboardContainerBinding;

import app.keyboard.ui.KeyboardPage;

import app.keyboard.ui2.EmojiCategoryContent;
import app.keyboard.ui2.KeyboardViewModel;

import activity.ActivityTracker;

import emoji.EmojiCategorySelected;

import fonts.FontSelectionAction;

import t5.r_2;

/**
 * Runs the result of a keyboard click, chosen by the action code. The type of obj depends on that
 * code. Codes 0 to 4 receive the clicked item (sticker, language, font or emoji category). Codes 5
 * and above receive an AdSession. A wrong pairing fails at the cast with a ClassCastException.
 */
public final class KeyboardSelectionHandler implements l_2 {
    public final int action;
    public final KeyboardIMEV2 service;

    public KeyboardSelectionHandler(KeyboardIMEV2 keyboardIMEV2, int i) {
        this.action = i;
        this.service = keyboardIMEV2;
    }

    @Override
    public final Object invoke(Object obj) {
        // PendingIntent.send() in case 7 can throw the checked CanceledException. The catch passes
        // it on unchanged through rethrow rather than wrapping it.
        try {
            y9.w_2 unit = y9.w_2.a;
            KeyboardIMEV2 keyboardIMEV2 = this.service;
            int i = this.action;
            switch (i) {
                case 0:
                    // Cases 0 and 3 differ only in the action codes given to
                    // StickerPlacementFunction and StickerSelectHandler (2/1 here, 1/0 in case 3).
                    // Both log the same event name.
                    StickerModel it = (StickerModel) obj;
                    a0_2 companion = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it, "it");
                    Analytics.trackClickWithParams("scKeyboard_Sticker_Item_CLICK", null, new StickerPlacementFunction(it, 2), new StickerSelectHandler(keyboardIMEV2, it, 1), 14);
                    return unit;
                case 1:
                    KeyboardLanguage it2 = (KeyboardLanguage) obj;
                    a0_2 companion2 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it2, "it");
                    Analytics.trackClickWithParams("scKeyboard_Language_Item_CLICK", null, new UiActionHandler(it2, 27), new HomeTextArtLambda(20, it2, keyboardIMEV2), 14);
                    return unit;
                case 2:
                    SpecialFont it3 = (SpecialFont) obj;
                    a0_2 companion3 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it3, "it");
                    Analytics.trackClickWithParams("scKeyboard_Font_Font_CLICK", null, new FontSelectionAction(it3, 1), new HomeTextArtLambda(21, keyboardIMEV2, it3), 14);
                    return unit;
                case 3:
                    StickerModel it4 = (StickerModel) obj;
                    a0_2 companion4 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it4, "it");
                    Analytics.trackClickWithParams("scKeyboard_Sticker_Item_CLICK", null, new StickerPlacementFunction(it4, 1), new StickerSelectHandler(keyboardIMEV2, it4, 0), 14);
                    return unit;
                case 4:
                    EmojiCategorySelected it5 = (EmojiCategorySelected) obj;
                    a0_2 companion5 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it5, "it");
                    KeyboardViewModel stickerViewModel = keyboardIMEV2.getStickerViewModel();
                    EmojiCategoryContent emojiCategoryContent = it5.content;
                    v5.b_2.h(emojiCategoryContent, "emojiCategoryContent");
                    stickerViewModel.selectedEmojiCategory.f(emojiCategoryContent);
                    return unit;
                case 5:
                    AdSession it6 = (AdSession) obj;
                    a0_2 companion6 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it6, "it");
                    keyboardIMEV2.updateState(KeyboardPage.CLIPBOARD);
                    return unit;
                case 6:
                    AdSession it7 = (AdSession) obj;
                    a0_2 companion7 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it7, "it");
                    keyboardIMEV2.updateState(KeyboardPage.MAIN);
                    return unit;
                case 7:
                    AdSession it8 = (AdSession) obj;
                    a0_2 companion8 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it8, "it");
                    // The keyboard window is hidden before navigating, in both branches.
                    keyboardIMEV2.hideWindow();
                    ActivityTracker activityTracker = MainApplication.lifecycleCallbacks;
                    // If an activity has started, navigation goes through the live MainActivity's
                    // controller. It is skipped silently when currentActivity or its controller is
                    // null.
                    if (activityTracker.hasStartedActivity()) {
                        MainActivity mainActivity = (MainActivity) activityTracker.currentActivity;
                        N0.w_2 navController2;
                        if (mainActivity != null && (navController2 = mainActivity.navController()) != null) {
                            navController2.m(2131296782, null, null);
                        }
                    } else {
                        // With no started activity, the same destination id is reached by sending
                        // a PendingIntent. The id must match the one used in the branch above.
                        o3.g_2 navIntentBuilder = new o3.g_2(keyboardIMEV2);
                        navIntentBuilder.m();
                        o3.g_2.l(navIntentBuilder, 2131296782);
                        PendingIntent c = navIntentBuilder.c();
                        c.send();
                    }
                    return unit;
                case 8:
                    AdSession it9 = (AdSession) obj;
                    a0_2 companion9 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it9, "it");
                    // Handles the Font button (toolbar code 3). fontState is set to TRUE before
                    // the saved font is considered and the page returns to MAIN.
                    a0_2 fontState = keyboardIMEV2.fontState;
                    fontState.f(Boolean.TRUE);
                    if (!((Boolean) fontState.getValue()).booleanValue()) {
                        // The saved font is applied only when r_2.S() returns non-null.
                        SpecialFont savedSpecialFont = r_2.S();
                        if (savedSpecialFont != null) {
                            keyboardIMEV2.applyFont(savedSpecialFont);
                        }
                    }
                    keyboardIMEV2.updateState(KeyboardPage.MAIN);
                    return unit;
                case 9:
                    AdSession it10 = (AdSession) obj;
                    a0_2 companion10 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it10, "it");
                    // Reached from the AnimatedText button (toolbar code 14).
                    keyboardIMEV2.navigateToFontPage(null);
                    return unit;
                case 10:
                    AdSession it11 = (AdSession) obj;
                    a0_2 companion11 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it11, "it");
                    keyboardIMEV2.updateState(KeyboardPage.KAOMOJI);
                    return unit;
                case 11:
                    AdSession it12 = (AdSession) obj;
                    a0_2 companion12 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it12, "it");
                    keyboardIMEV2.updateState(KeyboardPage.TEXT_ART);
                    return unit;
                case 12:
                    AdSession it13 = (AdSession) obj;
                    a0_2 companion13 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it13, "it");
                    // Reached from the Sticker button (toolbar code 0).
                    AdViewFactory.open(keyboardIMEV2, null, 3);
                    return unit;
                case 13:
                    AdSession it14 = (AdSession) obj;
                    a0_2 companion14 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it14, "it");
                    // Reached from the Left button (toolbar code 7). It only hides the window and
                    // does not change the page.
                    keyboardIMEV2.hideWindow();
                    return unit;
                case 14:
                    AdSession it15 = (AdSession) obj;
                    a0_2 companion15 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it15, "it");
                    keyboardIMEV2.updateState(KeyboardPage.MAIN);
                    return unit;
                case 15:
                    AdSession it16 = (AdSession) obj;
                    a0_2 companion16 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it16, "it");
                    keyboardIMEV2.updateState(KeyboardPage.SPECIAL_FONT);
                    return unit;
                case 16:
                    AdSession it17 = (AdSession) obj;
                    a0_2 companion17 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it17, "it");
                    keyboardIMEV2.updateState(KeyboardPage.GIPHY);
                    return unit;
                case 17:
                    AdSession it18 = (AdSession) obj;
                    a0_2 companion18 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it18, "it");
                    // The page state is switched before the panel's adapter is refreshed. When
                    // binding or languageKeyboard is null, only the state changes.
                    keyboardIMEV2.updateState(KeyboardPage.LANGUAGE);
                    KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                    LanguageKeyboard languageKeyboard;
                    if (keyboardContainerBinding != null && (languageKeyboard = keyboardContainerBinding.languageKeyboard) != null) {
                        languageKeyboard.refreshAdapter();
                    }
                    return unit;
                case 18:
                    AdSession it19 = (AdSession) obj;
                    a0_2 companion19 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it19, "it");
                    // Same order as case 17: the state changes first, and the refresh is skipped
                    // when the view is absent.
                    keyboardIMEV2.updateState(KeyboardPage.CHOOSE_THEME);
                    KeyboardContainerBinding keyboardContainerBinding2 = keyboardIMEV2.binding;
                    ChooseThemeKeyboard chooseThemeKeyboard;
                    if (keyboardContainerBinding2 != null && (chooseThemeKeyboard = keyboardContainerBinding2.chooseThemeKeyboard) != null) {
                        chooseThemeKeyboard.refresh();
                    }
                    return unit;
                case 19:
                    AdSession it20 = (AdSession) obj;
                    a0_2 companion20 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(it20, "it");
                    keyboardIMEV2.updateState(KeyboardPage.SPEECH_RECOGNIZER);
                    return unit;
                default:
                    AdSession ad = (AdSession) obj;
                    a0_2 companion21 = KeyboardIMEV2.Companion;
                    v5.b_2.h(keyboardIMEV2, "this$0");
                    v5.b_2.h(ad, "ad");
                    // Code 20, reached from the font-clear action, re-applies the stored font and
                    // rebuilds the font list. When no font is stored, neither step runs.
                    SpecialFont savedSpecialFont2 = r_2.S();
                    if (savedSpecialFont2 != null) {
                        keyboardIMEV2.applyFont(savedSpecialFont2);
                        keyboardIMEV2.refreshFontList();
                    }
                    return unit;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
