/*
 * No-argument Kotlin function bound to a TextArtDetailFragment. The action code picks one of four
 * static fragment methods and returns whatever that method produces.
 */
package com.norletor.phonekeyboard.presentation.textartdetail;

import kotlin.jvm.functions.Function0;

public final class TextArtDetailSupplier implements Function0 {
    public final int action;
    public final TextArtDetailFragment fragment;

    public TextArtDetailSupplier(TextArtDetailFragment textArtDetailFragment, int action) {
        this.action = action;
        this.fragment = textArtDetailFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        TextArtDetailFragment textArtDetailFragment = this.fragment;
        // Code 0 reaches createMoreTextArtAdView, 1 reaches handleBackPress and 2 reaches
        // createInlineAdView. Code 3 and any unlisted code reach setTitleText.
        switch (action) {
            case 0:
                return TextArtDetailFragment.createMoreTextArtAdView(textArtDetailFragment);
            case 1:
                return TextArtDetailFragment.handleBackPress(textArtDetailFragment);
            case 2:
                return TextArtDetailFragment.createInlineAdView(textArtDetailFragment);
            default:
                return TextArtDetailFragment.setTitleText(textArtDetailFragment);
        }
    }
}
