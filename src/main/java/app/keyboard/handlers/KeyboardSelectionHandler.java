/*
 * Handles a picked item or a finished analytics call for the input method service, with a code
 * fixed at construction choosing what the argument is and what happens. Codes 0 to 3 take a
 * sticker, language or font item, log a click through Analytics.logEvent and hand the follow-up
 * work to the callback given last to that call. Code 4 sets the emoji category directly. Higher
 * codes take an AdSession and switch the page, toggle the special font, hide the window or
 * navigate. KeyboardToolbarClickListener and KeyboardDeferredAction create those higher codes as
 * their logEvent callbacks.
 */
package app.keyboard.handlers;


import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;

import com.norletor.phonekeyboard.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.app.PendingIntent;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.keyboard.choosetheme.ChooseThemeKeyboard;
import com.norletor.phonekeyboard.keyboard.language.LanguageKeyboard;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.SpecialFonts;
import com.norletor.phonekeyboard.utils.Preferences;
import app.analytics.Analytics;
import app.ads2.AdRequest2;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;

import app.ads2.AdSession;
import app.ads2.UiActionHandler;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

import app.keyboard.ui.KeyboardPage;

import app.keyboard.ui2.EmojiCategoryContent;
import app.keyboard.ui2.KeyboardViewModel;

import activity.ActivityTracker;

import emoji.EmojiCategorySelected;


public final class KeyboardSelectionHandler implements Function1 {
    /**
     * Dispatch code: 0 to 19 have their own branches, and every other value, 20 included, runs the
     * default branch, which casts the argument to AdSession.
     */
    public final int action;
    public final KeyboardIMEV2 service;

    /**
     * Each instance pairs one code with the service, and every branch reads or changes that same
     * service.
     */
    public KeyboardSelectionHandler(KeyboardIMEV2 keyboardIMEV2, int i) {
        this.action = i;
        this.service = keyboardIMEV2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Function1.invoke declares no checked exceptions. This catch therefore passes every
        // Throwable, including the checked exception PendingIntent.send can throw in code 7, to
        // rethrow, which throws it unchanged instead of wrapping it.
        try {
            Unit unit = Unit.INSTANCE;
            KeyboardIMEV2 keyboardIMEV2 = this.service;
            int i = this.action;
            switch (i) {
                case 0:
                    // Codes 0 and 3 log the same event with the sticker name as a parameter. They
                    // differ only in the code passed to StickerSelectHandler, 1 here and 0 in code
                    // 3, and that handler also receives the sticker.
                    StickerModel it = (StickerModel) obj;
                    KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it, "it");
                    Analytics.logEvent("scKeyboard_Sticker_Item_CLICK", null, new AdRequest2(), placement -> {
                        placement.param("stickerName", it.getName());
                        return Unit.INSTANCE;
                    }, new StickerSelectHandler(keyboardIMEV2, it, 1));
                    return unit;
                case 1:
                    KeyboardLanguage it2 = (KeyboardLanguage) obj;
                    KeyboardIMEV2.Companion companion2 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it2, "it");
                    // Here the parameter callback is UiActionHandler code 27 and the follow-up
                    // lambda comes last. That lambda stores the layout resource id as the current
                    // keyboard, then posts the update, then returns to the main keyboard.
                    Analytics.logEvent("scKeyboard_Language_Item_CLICK", null, new AdRequest2(), new UiActionHandler(it2, 27), ad -> {
                        Preferences.INSTANCE.setCurrentKeyboardId(it2.xmlResId);
                        keyboardIMEV2.postKeyboardUpdate(it2.xmlResId);
                        keyboardIMEV2.resetToMainKeyboard();
                        return Unit.INSTANCE;
                    });
                    return unit;
                case 2:
                    SpecialFont it3 = (SpecialFont) obj;
                    KeyboardIMEV2.Companion companion3 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it3, "it");
                    // The font's name goes into the event as a parameter, and the font itself is
                    // applied only in the follow-up lambda.
                    Analytics.logEvent("scKeyboard_Font_Font_CLICK", null, new AdRequest2(), placement -> {
                        placement.param("fontName", it3.getName());
                        return Unit.INSTANCE;
                    }, ad -> {
                        keyboardIMEV2.applySpecialFont(it3);
                        return Unit.INSTANCE;
                    });
                    return unit;
                case 3:
                    StickerModel it4 = (StickerModel) obj;
                    KeyboardIMEV2.Companion companion4 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it4, "it");
                    Analytics.logEvent("scKeyboard_Sticker_Item_CLICK", null, new AdRequest2(), placement -> {
                        placement.param("stickerName", it4.getName());
                        return Unit.INSTANCE;
                    }, new StickerSelectHandler(keyboardIMEV2, it4, 0));
                    return unit;
                case 4:
                    EmojiCategorySelected it5 = (EmojiCategorySelected) obj;
                    KeyboardIMEV2.Companion companion5 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it5, "it");
                    // Unlike codes 0 to 3, no event is logged here. The category content is
                    // written straight into the view model's selectedEmojiCategory state flow.
                    KeyboardViewModel stickerViewModel = keyboardIMEV2.getStickerViewModel();
                    EmojiCategoryContent emojiCategoryContent = it5.content;
                    Intrinsics.checkNotNullParameter(emojiCategoryContent, "emojiCategoryContent");
                    stickerViewModel.selectedEmojiCategory.setValue(emojiCategoryContent);
                    return unit;
                case 5:
                    AdSession it6 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion6 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it6, "it");
                    // Codes 5, 6, 10, 11, 12, 14, 15, 16 and 19 only move the keyboard to one page
                    // through updateState. For example, toolbar click code 6 logs the clipboard
                    // event and then runs this code 5 with page CLIPBOARD.
                    keyboardIMEV2.updateState(KeyboardPage.CLIPBOARD);
                    return unit;
                case 6:
                    AdSession it7 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion7 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it7, "it");
                    // Codes 6 and 14 both return to MAIN. They are reached from the Normal and
                    // Font-collapse toolbar clicks, which log different events.
                    keyboardIMEV2.updateState(KeyboardPage.MAIN);
                    return unit;
                case 7:
                    AdSession it8 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion8 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it8, "it");
                    // The keyboard window is hidden first. The destination is then opened in one
                    // of two ways, depending on whether the activity tracker reports a started
                    // activity.
                    keyboardIMEV2.hideWindow();
                    ActivityTracker activityTracker = MainApplication.lifecycleCallbacks;
                    if (activityTracker.hasStartedActivity()) {
                        // The tracked activity is cast to MainActivity without a check. If it is
                        // null or has no NavController, nothing navigates, even though the window
                        // is already hidden.
                        MainActivity mainActivity = (MainActivity) activityTracker.currentActivity;
                        NavController navController2;
                        if (mainActivity != null && (navController2 = mainActivity.navController()) != null) {
                            navController2.navigate(2131296782, null, null);
                        }
                    } else {
                        // With no started activity, a deep-link PendingIntent built from the
                        // service context and the app's navigation graph opens the same
                        // destination id. Its send throws if the intent was cancelled.
                        NavDeepLinkBuilder navIntentBuilder = new NavDeepLinkBuilder(keyboardIMEV2);
                        navIntentBuilder.setGraph(R.xml.nav_graph);
                        navIntentBuilder.setDestination(2131296782);
                        PendingIntent c = navIntentBuilder.createPendingIntent();
                        c.send();
                    }
                    return unit;
                case 8:
                    AdSession it9 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion9 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it9, "it");
                    // Handles the Font button (toolbar code 3). fontState is toggled before
                    // the saved font is considered and the page returns to MAIN.
                    MutableStateFlow fontState = keyboardIMEV2.specialFontFlow;
                    // Worked through: a flow holding true is set to false, so the check below
                    // passes and the default font is considered. A flow holding false becomes true
                    // and the font is left as it is. Either way the page ends on MAIN.
                    fontState.setValue(Boolean.valueOf(!((Boolean) fontState.getValue()).booleanValue()));
                    if (!((Boolean) fontState.getValue()).booleanValue()) {
                        // The plain font is applied only when getDefaultSpecialFont() returns non-null.
                        SpecialFont savedSpecialFont = SpecialFonts.getDefaultSpecialFont();
                        if (savedSpecialFont != null) {
                            keyboardIMEV2.applySpecialFont(savedSpecialFont);
                        }
                    }
                    keyboardIMEV2.updateState(KeyboardPage.MAIN);
                    return unit;
                case 9:
                    AdSession it10 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion10 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it10, "it");
                    // Code 9 follows the animated-text toolbar click and calls navigateToFontPage
                    // with null rather than switching page through updateState.
                    keyboardIMEV2.navigateToFontPage(null);
                    return unit;
                case 10:
                    AdSession it11 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion11 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it11, "it");
                    keyboardIMEV2.updateState(KeyboardPage.KAOMOJI);
                    return unit;
                case 11:
                    AdSession it12 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion12 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it12, "it");
                    keyboardIMEV2.updateState(KeyboardPage.TEXT_ART);
                    return unit;
                case 12:
                    AdSession it13 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion13 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it13, "it");
                    keyboardIMEV2.updateState(KeyboardPage.STICKER);
                    return unit;
                case 13:
                    AdSession it14 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion14 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it14, "it");
                    // Code 13 follows the Left toolbar click and only hides the window, leaving
                    // the page state as it was.
                    keyboardIMEV2.hideWindow();
                    return unit;
                case 14:
                    AdSession it15 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion15 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it15, "it");
                    keyboardIMEV2.updateState(KeyboardPage.MAIN);
                    return unit;
                case 15:
                    AdSession it16 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion16 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it16, "it");
                    // Reached from the Font-expand toolbar click, the counterpart of code 14.
                    keyboardIMEV2.updateState(KeyboardPage.SPECIAL_FONT);
                    return unit;
                case 16:
                    AdSession it17 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion17 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it17, "it");
                    keyboardIMEV2.updateState(KeyboardPage.GIPHY);
                    return unit;
                case 17:
                    AdSession it18 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion18 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it18, "it");
                    keyboardIMEV2.updateState(KeyboardPage.LANGUAGE);
                    // The page is switched before the language list is refreshed. A null binding
                    // or languageKeyboard skips the refresh but keeps the page change.
                    KeyboardContainerBinding keyboardContainerBinding = keyboardIMEV2.binding;
                    LanguageKeyboard languageKeyboard;
                    if (keyboardContainerBinding != null && (languageKeyboard = keyboardContainerBinding.languageKeyboard) != null) {
                        languageKeyboard.refreshAdapter();
                    }
                    return unit;
                case 18:
                    AdSession it19 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion19 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it19, "it");
                    keyboardIMEV2.updateState(KeyboardPage.CHOOSE_THEME);
                    // The same pattern applies to the theme picker: CHOOSE_THEME is set first, and
                    // chooseThemeKeyboard is refreshed only when the binding chain is present.
                    KeyboardContainerBinding keyboardContainerBinding2 = keyboardIMEV2.binding;
                    ChooseThemeKeyboard chooseThemeKeyboard;
                    if (keyboardContainerBinding2 != null && (chooseThemeKeyboard = keyboardContainerBinding2.chooseThemeKeyboard) != null) {
                        chooseThemeKeyboard.refresh();
                    }
                    return unit;
                case 19:
                    AdSession it20 = (AdSession) obj;
                    KeyboardIMEV2.Companion companion20 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(it20, "it");
                    keyboardIMEV2.updateState(KeyboardPage.SPEECH_RECOGNIZER);
                    return unit;
                default:
                    // The argument is named ad rather than it, so a null argument fails
                    // checkNotNullParameter under the name ad.
                    AdSession ad = (AdSession) obj;
                    KeyboardIMEV2.Companion companion21 = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(ad, "ad");
                    // Code 20, reached from the font-clear action, applies the plain ("Normal") font
                    // and rebuilds the font list. When there is none, neither step runs.
                    SpecialFont savedSpecialFont2 = SpecialFonts.getDefaultSpecialFont();
                    if (savedSpecialFont2 != null) {
                        keyboardIMEV2.applySpecialFont(savedSpecialFont2);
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
        // The unchecked cast to T erases to Throwable, so the same object is thrown with no
        // wrapper. The declared RuntimeException return is never produced and only lets callers
        // write throw rethrow(th).
        throw (T) th;
    }
}
