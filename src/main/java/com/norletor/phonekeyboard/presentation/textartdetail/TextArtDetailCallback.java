/*
 * One-argument Kotlin callback bound to a TextArtDetailFragment. Its action code picks one of six
 * static fragment methods and casts the argument to the type that method takes, returning the
 * method's result.
 */
package com.norletor.phonekeyboard.presentation.textartdetail;

import kotlin.jvm.functions.Function1;

import app.ads2.AdSession;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

public final class TextArtDetailCallback implements Function1 {
    public final int action;
    public final TextArtDetailFragment fragment;

    public TextArtDetailCallback(TextArtDetailFragment textArtDetailFragment, int action) {
        this.action = action;
        this.fragment = textArtDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.action;
        TextArtDetailFragment textArtDetailFragment = this.fragment;
        // Codes 3 and 4 expect an ImageTextCategories. Codes 0, 1, 2 and the default expect an
        // AdSession, and any other type throws ClassCastException.
        switch (action) {
            case 0:
                return TextArtDetailFragment.navigateBackAfterAd(textArtDetailFragment, (AdSession) obj);
            case 1:
                return TextArtDetailFragment.showExitDialog(textArtDetailFragment, (AdSession) obj);
            case 2:
                return TextArtDetailFragment.showHomeDialog(textArtDetailFragment, (AdSession) obj);
            case 3:
                return TextArtDetailFragment.onMoreItemClick(textArtDetailFragment, (ImageTextCategories) obj);
            case 4:
                return TextArtDetailFragment.onOtherCategoryClick(textArtDetailFragment, (ImageTextCategories) obj);
            // Code 5 and any unlisted code reach openThemeResult.
            default:
                return TextArtDetailFragment.openThemeResult(textArtDetailFragment, (AdSession) obj);
        }
    }
}
