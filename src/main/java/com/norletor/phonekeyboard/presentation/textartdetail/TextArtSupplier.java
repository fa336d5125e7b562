/*
 * Stateless no-argument Kotlin function. Depending on its action code, it returns a value from a
 * static method on the text art, theme or preferences classes, returns Unit, or logs an analytics
 * event.
 */
package com.norletor.phonekeyboard.presentation.textartdetail;

import com.norletor.phonekeyboard.presentation.customcamera.CameraCallbackDispatcher;
import com.norletor.phonekeyboard.presentation.theme.adapter.HomeThemeFragment;
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeV2Adapter;
import com.norletor.phonekeyboard.presentation.themeapply.ThemeApplyDialogFragment;
import com.norletor.phonekeyboard.utils.Preferences;

import analytics.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextArtSupplier implements Function0 {
    public final int action;

    public TextArtSupplier(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Cases without a result of their own return Unit.
        Object unit = Unit.INSTANCE;
        // Codes 2, 3 and 4 have no case of their own. Like any code below 0 or above 13, they take
        // the default branch and log the event.
        switch (this.action) {
            case 0:
                return BottomSheetTextArtSuccessFragment.defaultOnDismiss();
            case 1:
                return HomeThemeFragment.createAdView();
            case 5:
                return ThemeV2Adapter.unit();
            case 6:
                return ThemeApplyDialogFragment.emptyClickAction();
            case 7:
                return ThemeApplyDialogFragment.emptyDismissAction();
            case 8:
                return ThemeApplyDialogFragment.Companion.noOpAction();
            case 9:
            case 10:
            case 11:
            case 12:
                // Codes 9 to 12 do nothing and return Unit.
                return unit;
            case 13:
                return Preferences.getAppSharedPreferences();
            default:
                // The event name is passed with null and a CameraCallbackDispatcher built with 24.
                // Whatever logEvent returns is dropped, and Unit is returned instead.
                Analytics.logEvent("scRating_NotNow_CLICK", null, new CameraCallbackDispatcher(24), 6);
                return unit;
        }
    }
}
