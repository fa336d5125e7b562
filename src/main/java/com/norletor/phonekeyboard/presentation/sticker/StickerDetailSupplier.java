/*
 * No-argument Kotlin function bound to a StickerDetailFragment. The action code picks one of two
 * static methods, and that method's result is returned.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import kotlin.jvm.functions.Function0;

public final class StickerDetailSupplier implements Function0 {
    public final int action;
    public final StickerDetailFragment fragment;

    public StickerDetailSupplier(StickerDetailFragment stickerDetailFragment, int action) {
        this.action = action;
        this.fragment = stickerDetailFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        StickerDetailFragment stickerDetailFragment = this.fragment;
        // Only code 0 runs onStickerClickWhenReady. Every other code falls to
        // onBackPressedHandler.
        switch (action) {
            case 0:
                return StickerDetailFragment.onStickerClickWhenReady(stickerDetailFragment);
            default:
                return StickerDetailFragment.onBackPressedHandler(stickerDetailFragment);
        }
    }
}
