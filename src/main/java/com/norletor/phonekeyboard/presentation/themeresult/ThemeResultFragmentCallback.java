/*
 * Dispatches one-argument callbacks to four static handlers in ThemeResultFragment, keyed by the
 * type fixed at construction.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import L9.l_2;

import T1.j_2;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

public final class ThemeResultFragmentCallback implements l_2 {
    public final int type;
    public final ThemeResultFragment fragment;

    public ThemeResultFragmentCallback(ThemeResultFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast per branch: type 1 expects a StickerModel, while types 0, 2 and the
        // default expect a j_2. Passing the wrong kind throws ClassCastException only when
        // invoked, not when the callback is built.
        switch (this.type) {
            case 0:
                return ThemeResultFragment.openStickerDetailCallback(this.fragment, (j_2) p1);
            case 1:
                return ThemeResultFragment.handleStickerResult(this.fragment, (StickerModel) p1);
            case 2:
                return ThemeResultFragment.navigateToCreateThemeCallback(this.fragment, (j_2) p1);
            default:
                return ThemeResultFragment.navigateBackCallback(this.fragment, (j_2) p1);
        }
    }
}
