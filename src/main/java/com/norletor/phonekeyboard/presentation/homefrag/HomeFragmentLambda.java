/*
 * Holds one value and a mode and forwards the invoke argument with it. Mode 0 passes a theme
 * fragment and an Integer to updateDownloadProgress. Mode 1 passes a keyboard model and an F5.d_2
 * value to fillThemeParams. Any other mode passes a search color and that value to
 * fillColorParams.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import com.norletor.phonekeyboard.data.search.SearchColor;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class HomeFragmentLambda implements L9.l_2 {
    /**
     * Its type depends on mode: a HomeThemeV2Fragment for 0, a KeyboardModel for 1, a SearchColor
     * otherwise.
     */
    public final Object value;
    public final int mode;

    public HomeFragmentLambda(Object value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        Object value = this.value;
        switch (mode) {
            case 0:
                return HomeThemeV2Fragment.updateDownloadProgress((HomeThemeV2Fragment) value, (Integer) arg);
            case 1:
                return HomeV2Fragment.fillThemeParams((KeyboardModel) value, (F5.d_2) arg);
            default:
                return HomeV2Fragment.fillColorParams((SearchColor) value, (F5.d_2) arg);
        }
    }
}
