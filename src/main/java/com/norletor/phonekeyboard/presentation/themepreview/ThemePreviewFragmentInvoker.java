/*
 * Routes one-argument callbacks to static handlers on ThemePreviewFragment. invoke casts its
 * argument to the type the chosen handler expects and returns that handler's result. The id is
 * fixed at construction and selects the handler, so whoever creates an instance must pass matching
 * arguments; a mismatched argument makes the cast throw ClassCastException.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import L9.l_2;

import app.ads2.AdSession;

import android.content.Intent;

import java.util.List;

public final class ThemePreviewFragmentInvoker implements l_2 {
    public final int id;
    public final ThemePreviewFragment fragment;

    public ThemePreviewFragmentInvoker(ThemePreviewFragment themePreviewFragment, int i) {
        this.id = i;
        this.fragment = themePreviewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 to 3 and 7 expect an AdSession, 4 an Intent, and 5 and 6 a List. Any other id,
        // such as 8 or a negative one, passes an Integer to updateLoadingProgress on
        // ThemePreviewFragment$setupView$1$5.
        switch (this.id) {
            case 0:
                return ThemePreviewFragment.handleBackHandlerResult(this.fragment, (AdSession) obj);
            case 1:
                return ThemePreviewFragment.showExitPrompt(this.fragment, (AdSession) obj);
            case 2:
                return ThemePreviewFragment.openCustomization(this.fragment, (AdSession) obj);
            case 3:
                return ThemePreviewFragment.navigateHomeAfterTracking(this.fragment, (AdSession) obj);
            case 4:
                return ThemePreviewFragment.handleSharedImage(this.fragment, (Intent) obj);
            case 5:
                return ThemePreviewFragment.onChatMessagesChanged(this.fragment, (List) obj);
            case 6:
                return ThemePreviewFragment.onRecommendedThemesChanged(this.fragment, (List) obj);
            case 7:
                return ThemePreviewFragment.navigateHomeAfterCheck(this.fragment, (AdSession) obj);
            default:
                return ThemePreviewFragment$setupView$1$5.updateLoadingProgress(this.fragment, (Integer) obj);
        }
    }
}
