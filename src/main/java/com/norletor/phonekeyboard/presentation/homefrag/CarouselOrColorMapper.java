/*
 * Forwards one argument to a static handler chosen by mode. Mode 0 sends a keyboard model to the
 * hot-theme carousel adapter, and any other mode sends a search color to the color search adapter.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import com.norletor.phonekeyboard.data.search.SearchColor;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class CarouselOrColorMapper implements L9.l_2 {
    public final int mode;

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0:
                return CarouselHotThemeAdapter.ignoreModel((KeyboardModel) arg);
            default:
                return ColorSearchAdapter.ignoreColor((SearchColor) arg);
        }
    }

    public CarouselOrColorMapper(int mode) {
        this.mode = mode;
    }
}
