/*
 * Gathers many small callbacks into one Function1 and picks the behaviour from caseId. Each case
 * uses up to two captured values, held in first and second, plus the call's argument. Cases 0 to
 * 19 cast these values and forward them to a static helper on the owning fragment, adapter, dialog
 * or view callback. Cases 20 to 22 apply a keyboard language, a font or a theme on KeyboardIMEV2;
 * for these the AdSession argument is only null-checked. Any other caseId handles a rating tap.
 * Every throwable from a case leaves invoke unchanged through sneakyThrow.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import bundles.BundleUtils;

import analytics.Analytics;

import functions.Function1;

import app.ads2.AdSession;

import keyboard.KeyboardCompanion;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.presentation.mycollection.MyCollectionPagerAdapter;
import com.norletor.phonekeyboard.presentation.recommended.BottomSheetFragmentRecommended;
import com.norletor.phonekeyboard.presentation.search.SearchFragment;
import com.norletor.phonekeyboard.presentation.search.SearchFragment$setupViewOnCreated$1$9;
import com.norletor.phonekeyboard.presentation.setting.DialogFeedback;
import com.norletor.phonekeyboard.presentation.setting.KeyboardSettingModel;
import com.norletor.phonekeyboard.presentation.setting.SettingFragment;
import com.norletor.phonekeyboard.presentation.sticker.HomeStickerFragment;
import com.norletor.phonekeyboard.presentation.sticker.StickerDetailFragment;
import com.norletor.phonekeyboard.presentation.survey.DialogSurveyOne;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeFragment;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment;
import com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewFragment$setupView$1$5;
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.PlacementLambda;
import com.norletor.phonekeyboard.presentation.customcamera.CameraCallbackDispatcher;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;
import com.norletor.phonekeyboard.utils.Preferences;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;

import activity.ActivityTracker;

import appcontext.AppContextHolder;

import strings.HashUtil;

import fragments.FragmentNavigator;

import navigation.NavController;

import deeplink.NavIntentBuilder;

import app.binding.FragmentSearchBinding;
import binding.FragmentSettingBinding;
import binding.FragmentThemePreviewBinding;

import colors.ColorParser;

import core.Pair;
import core.Unit;

import checks.Intrinsics;

/**
 * Instances never change after construction. The runtime types that first, second and the argument
 * need depend entirely on caseId, so a mismatched pairing shows up as a ClassCastException inside
 * invoke, not at construction.
 */
public final class HomeTextArtLambda implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 22 have their own branches, and any other value,
     * negative ones included, falls to the rating branch.
     */
    public final int caseId;
    /**
     * First captured value. Depending on the case it is a fragment, an adapter, a binding, a
     * string, a KeyboardLanguage, a KeyboardModel or an activity.
     */
    public final Object first;
    /**
     * Second captured value, cast per case like first. In cases 5, 10 and 20 the owning fragment
     * or service sits here rather than in first.
     */
    public final Object second;

    public HomeTextArtLambda(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Returns whatever the chosen helper returns, or Unit.INSTANCE for the branches written out in
     * place. The single argument is usually an AdSession, but case 5 takes a String, case 7 takes
     * a KeyboardSettingModel and the rating branch takes an Integer count.
     */
    @Override
    public final Object invoke(Object arg) {
        // Runtime exceptions and errors are caught here too and rethrown as they are, so callers
        // still see the original exception type.
        try {
            Unit unit = Unit.INSTANCE;
            int caseId = this.caseId;
            Object second = this.second;
            Object first = this.first;
            // Cases 0 to 19 pass first, second and arg in that order. The owning object is not
            // always first: in case 5 a binding comes first and in case 10 a string does.
            switch (caseId) {
                case 0:
                    return HomeTextArtFragment.handleParentNavigation$lambda$4((HomeTextArtFragment) first, (ImageTextCategories) second, (AdSession) arg);
                case 1:
                    return MyCollectionPagerAdapter.openStickerAfterAd$lambda$4((MyCollectionPagerAdapter) first, (StickerModel) second, (AdSession) arg);
                case 2:
                    return MyCollectionPagerAdapter.openThemeAfterAd$lambda$5((MyCollectionPagerAdapter) first, (KeyboardModel) second, (AdSession) arg);
                case 3:
                    return BottomSheetFragmentRecommended.onStickerAdClicked$lambda$22((BottomSheetFragmentRecommended) first, (StickerModel) second, (AdSession) arg);
                case 4:
                    return BottomSheetFragmentRecommended.onCarouselAdLoaded$lambda$20((BottomSheetFragmentRecommended) first, (String) second, (AdSession) arg);
                case 5:
                    return SearchFragment.onSuggestionSelected$lambda$13((FragmentSearchBinding) first, (SearchFragment) second, (String) arg);
                case 6:
                    return SearchFragment$setupViewOnCreated$1$9.invoke$lambda$14((SearchFragment) first, (KeyboardModel) second, (AdSession) arg);
                case 7:
                    return SettingFragment.onKeyboardSettingSelected$lambda$47((SettingFragment) first, (FragmentSettingBinding) second, (KeyboardSettingModel) arg);
                case 8:
                    return SettingFragment.openAdsApp$lambda$1((SettingFragment) first, (String) second, (AdSession) arg);
                case 9:
                    return HomeStickerFragment.openStickerAfterAd((HomeStickerFragment) first, (StickerModel) second, (AdSession) arg);
                case 10:
                    return HomeStickerFragment.openItemAfterAd((String) first, (HomeStickerFragment) second, (AdSession) arg);
                case 11:
                    return StickerDetailFragment.navigateWithStickerModel$lambda$10((StickerDetailFragment) first, (StickerModel) second, (AdSession) arg);
                case 12:
                    return DialogSurveyOne.onDialogClosed$lambda$16((DialogSurveyOne) first, (DialogInterface) second, (AdSession) arg);
                case 13:
                    return HomeThemeFragment.openThemeResult$lambda$5((HomeThemeFragment) first, (KeyboardModel) second, (AdSession) arg);
                case 14:
                    return ThemePreviewFragment.showActivateKeyboardDialog$lambda$42((ThemePreviewFragment) first,
                            (FragmentThemePreviewBinding) second, (AdSession) arg);
                case 15:
                    return ThemePreviewFragment$setupView$1$5.applyKeyboardFromPexels$lambda$16((ThemePreviewFragment) first,
                            (PexelsModel) second, (AdSession) arg);
                case 16:
                    return ThemePreviewFragment$setupView$1$5.applyKeyboardTheme$lambda$7((ThemePreviewFragment) first,
                            (KeyboardModel) second, (AdSession) arg);
                case 17:
                    return ThemePreviewFragment$setupView$1$5.applyKeyboardFromGiphy$lambda$18((ThemePreviewFragment) first,
                            (GiphyModel) second, (AdSession) arg);
                case 18:
                    return ThemeResultFragment.openThemeDetail$lambda$0((ThemeResultFragment) first, (KeyboardModel) second, (AdSession) arg);
                case 19:
                    return ThemeResultFragment.shareToApp$lambda$27((ThemeResultFragment) first, (String) second, (AdSession) arg);
                // Sets the chosen language layout and returns the input view to the main keyboard.
                case 20: {
                    KeyboardLanguage keyboardLanguage = (KeyboardLanguage) first;
                    KeyboardIMEV2 keyboardIMEV2 = (KeyboardIMEV2) second;
                    AdSession ad = (AdSession) arg;

                    KeyboardCompanion companion = KeyboardIMEV2.Companion;
                    // Each checkNotNullParameter throws at once, using the given label, if its
                    // value is null. This happens before any preference is written or any keyboard
                    // update is posted.
                    Intrinsics.checkNotNullParameter(keyboardLanguage, "$it");
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(ad, "ad");

                    Preferences preferences = Preferences.INSTANCE;
                    // The same xmlResId is first saved in Preferences and then posted to the
                    // service, so the stored id and the shown layout agree.
                    int xmlResId = keyboardLanguage.xmlResId;
                    preferences.setCurrentKeyboardId(xmlResId);

                    keyboardIMEV2.postKeyboardUpdate(xmlResId);
                    keyboardIMEV2.resetToMainKeyboard();

                    return unit;
                }
                // Applies the captured SpecialFont to the running keyboard service.
                case 21: {
                    KeyboardIMEV2 keyboardIMEV2 = (KeyboardIMEV2) first;
                    SpecialFont specialFont = (SpecialFont) second;
                    AdSession ad = (AdSession) arg;

                    KeyboardCompanion companion = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(specialFont, "$it");
                    Intrinsics.checkNotNullParameter(ad, "ad");

                    keyboardIMEV2.applyFont(specialFont);

                    return unit;
                }
                // Opens the theme detail screen for the captured model. It goes inside the app
                // when the app is in the foreground, and through a pending intent otherwise.
                case 22: {
                    KeyboardModel keyboardModel = (KeyboardModel) first;
                    KeyboardIMEV2 keyboardIMEV2 = (KeyboardIMEV2) second;
                    AdSession ad = (AdSession) arg;

                    KeyboardCompanion companion = KeyboardIMEV2.Companion;
                    Intrinsics.checkNotNullParameter(keyboardModel, "$model");
                    Intrinsics.checkNotNullParameter(keyboardIMEV2, "this$0");
                    Intrinsics.checkNotNullParameter(ad, "ad");

                    ActivityTracker activityTracker = MainApplication.lifecycleCallbacks;
                    // The cast below requires the current foreground activity to be a
                    // MainActivity. If that activity or its NavController is null, nothing happens
                    // and the branch still returns Unit.
                    if (activityTracker.isInForeground()) {
                        MainActivity mainActivity = (MainActivity) activityTracker.currentActivity;
                        if (mainActivity != null) {
                            NavController navController = mainActivity.navController();
                            if (navController != null) {
                                // Both paths pass a bundle holding the model under
                                // THEME_MODEL_KEY, so the destination gets the same arguments
                                // whichever way it is reached.
                                navController.navigate(R.id.mToThemeDetailFragment, BundleUtils.bundleOf(
                                        new Pair("THEME_MODEL_KEY", keyboardModel)), null);
                            }
                        }
                    } else {
                        // No visible activity: open the theme detail screen through a pending intent
                        NavIntentBuilder navIntentBuilder = new NavIntentBuilder(keyboardIMEV2);
                        // The builder uses the input method service as its context. It is set up
                        // with graph, then destination, then arguments before createPendingIntent
                        // is called. send() fires the intent at once, and any checked failure it
                        // raises leaves through the outer catch.
                        navIntentBuilder.setGraph();
                        NavIntentBuilder.setDestination(navIntentBuilder, R.id.mToThemeDetailFragment);
                        navIntentBuilder.setArguments(BundleUtils.bundleOf(
                                new Pair("THEME_MODEL_KEY", keyboardModel)));
                        navIntentBuilder.createPendingIntent().send();
                    }

                    return unit;
                }
                // Rating tap. The count comes from the Integer argument, and a null argument fails
                // while unboxing. For example, count 3 logs two events, the second named from the
                // prefix plus 3, and then tries the rateUsFragment destination.
                default: {
                    FragmentActivity activity = (FragmentActivity) first;
                    Fragment fragment = (Fragment) second;
                    int count = (Integer) arg;
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(fragment, "$this_showRatingDialog");

                    Analytics.logEvent("scRating_RateUS_CLICK",
                            null,
                            new PlacementLambda(count, 4),
                            new CameraCallbackDispatcher(25), 14);

                    // The numeric arguments here and in the first event pass straight through to
                    // Analytics.logEvent; the values differ only in the counts given to
                    // PlacementLambda and CameraCallbackDispatcher.
                    Analytics.logEvent(HashUtil.concat("scRating_RateUS_CLICK_", count),
                            null,
                            new PlacementLambda(count, 5),
                            new CameraCallbackDispatcher(26), 14);

                    // A count of 5 or more takes the review path, shows the thank-you string and
                    // stores rated as true. Lower counts, including 0 or negative values, go to
                    // the in-app rating destination and leave the rated flag as it is.
                    if (count >= 5) {
                        ColorParser.openReview(activity);
                        AppContextHolder appContextHolder = MainApplication.appEnvironment;
                        AppContextHolder.showMessage(fragment.getString(R.string.thank_you_rating));
                        Preferences.INSTANCE.setRated(true);
                    } else {
                        try {
                            // The activity is cast to MainActivity before navigation is attempted,
                            // so the cast runs inside the try.
                            com.facebook.imagepipeline.nativecode.c_2.b((MainActivity) activity).navigate(R.id.rateUsFragment, null, null);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            DialogFeedback dialogFeedback = new DialogFeedback();
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                            FragmentNavigator.showDialog(dialogFeedback, supportFragmentManager, "DialogFeedback");
                        }
                    }

                    return unit;
                }
            }
        } catch (Throwable throwable) {
            // This throw is never reached because sneakyThrow throws on its own. It only lets the
            // catch block end without a return statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from PendingIntent.send) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable object is thrown as it
        // is, without wrapping.
        throw (T) thrown;
    }
}
