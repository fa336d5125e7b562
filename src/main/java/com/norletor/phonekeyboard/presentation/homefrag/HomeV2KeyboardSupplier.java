/*
 * Binds a HomeV2Fragment and a KeyboardModel so a later no-argument call can act on that theme.
 * Index 0 runs the carousel click handler, and any other index downloads the theme.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import function.Callback;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class HomeV2KeyboardSupplier implements Callback {
    public final HomeV2Fragment fragment;
    public final KeyboardModel keyboardModel;
    public final int index;

    /**
     * Both references are captured here, so the action later works on this model object, not on
     * whatever is selected when it runs.
     */
    public HomeV2KeyboardSupplier(HomeV2Fragment fragment, KeyboardModel keyboardModel, int index) {
        this.index = index;
        this.fragment = fragment;
        this.keyboardModel = keyboardModel;
    }

    @Override // function.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return HomeV2Fragment.onCarouselThemeClick(this.fragment, this.keyboardModel);
            default:
                return HomeV2Fragment.downloadTheme(this.fragment, this.keyboardModel);
        }
    }
}
