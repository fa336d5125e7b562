/*
 * Forwards a one-argument callback for a single sticker to a static handler in
 * ThemeResultFragment, with type choosing which handler.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import L9.l_2;

import T1.j_2;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

public final class StickerResultCallback implements l_2 {
    public final int type;
    public final ThemeResultFragment fragment;
    public final StickerModel sticker;

    public StickerResultCallback(ThemeResultFragment fragment, StickerModel sticker, int i) {
        this.type = i;
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public final Object invoke(Object p1) {
        j_2 result = (j_2) p1;
        // Type 0 goes to bindStickerItemStartCallback, and every other value, not just 1, goes to
        // bindStickerItemEndCallback. The argument is cast to j_2 before the switch, so an
        // argument of another type throws ClassCastException whatever the type.
        switch (this.type) {
            case 0:
                return ThemeResultFragment.bindStickerItemStartCallback(this.fragment, this.sticker, result);
            default:
                return ThemeResultFragment.bindStickerItemEndCallback(this.fragment, this.sticker, result);
        }
    }
}
