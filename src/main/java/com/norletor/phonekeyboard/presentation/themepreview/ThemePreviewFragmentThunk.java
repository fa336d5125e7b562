/*
 * Wraps a no-argument call on the preview fragment so it can be stored and invoked later. The id
 * set at construction picks the target, and invoke returns that target's result.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import L9.a_2;

public final class ThemePreviewFragmentThunk implements a_2 {
    public final int id;
    public final ThemePreviewFragment fragment;

    public ThemePreviewFragmentThunk(ThemePreviewFragment themePreviewFragment, int i) {
        this.id = i;
        this.fragment = themePreviewFragment;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 call into ThemePreviewFragment, and 2 and 3 call into
        // ThemePreviewFragment$setupView$1$5. Any other id falls through to hideLoadingDialog
        // there.
        switch (this.id) {
            case 0:
                return ThemePreviewFragment.handleBackPress(this.fragment);
            case 1:
                return ThemePreviewFragment.goToHomeWithTracking(this.fragment);
            case 2:
                return ThemePreviewFragment$setupView$1$5.hideLoadingDialogGiphy(this.fragment);
            case 3:
                return ThemePreviewFragment$setupView$1$5.hideLoadingDialogPexels(this.fragment);
            default:
                return ThemePreviewFragment$setupView$1$5.hideLoadingDialog(this.fragment);
        }
    }
}
