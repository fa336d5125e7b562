/*
 * Ties a fragment and a stored callback into a one-argument action. The action takes a
 * KeyboardModel and passes all three to a static ThemePreviewFragment$setupView$1$5 method,
 * returning that method's result.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import L9.a_2;
import L9.l_2;

import callbacks.Callback;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class ThemePreviewFragmentModelAction implements l_2 {
    public final int id;
    public final a_2 callback;
    public final ThemePreviewFragment fragment;

    public ThemePreviewFragmentModelAction(ThemePreviewFragment themePreviewFragment, Callback callback, int i) {
        this.id = i;
        this.fragment = themePreviewFragment;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 selects navigateAfterGiphyDownload. Every other id selects
        // navigateAfterPexelsDownload, so ids 1 and 5 behave the same.
        switch (this.id) {
            case 0:
                return ThemePreviewFragment$setupView$1$5.navigateAfterGiphyDownload(this.fragment, (KeyboardModel) obj, this.callback);
            default:
                return ThemePreviewFragment$setupView$1$5.navigateAfterPexelsDownload(this.fragment, (KeyboardModel) obj, this.callback);
        }
    }
}
