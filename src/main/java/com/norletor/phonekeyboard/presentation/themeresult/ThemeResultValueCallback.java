/*
 * Pairs a stored value with a one-argument callback and passes both to a static
 * ThemeResultFragment helper picked by type.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import F5.d_2;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import app.binding.e0_2;

public final class ThemeResultValueCallback implements l_2 {
    public final int type;
    public final Object value;

    public ThemeResultValueCallback(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        // How the stored value is cast depends on type: StickerModel for 0, KeyboardModel for 1,
        // e0_2 otherwise. A mismatched value therefore surfaces as ClassCastException only when
        // invoke runs.
        switch (this.type) {
            case 0:
                return ThemeResultFragment.stickerClickEventParams((StickerModel) this.value, (d_2) p1);
            case 1:
                return ThemeResultFragment.themeClickEventParams((KeyboardModel) this.value, (d_2) p1);
            default:
                return ThemeResultFragment.updateEmptyStateCallback((e0_2) this.value, (Boolean) p1);
        }
    }
}
