/*
 * Carries the theme fragment, a T1.u_2 value and a follow-up callback. When invoked with a
 * keyboard model, it hands all four to the fragment: onPexelsThemeDownloaded for mode 0 and
 * onGiphyThemeDownloaded for any other mode.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class ThemeV2ModelLambda implements L9.l_2 {
    public final int mode;
    public final HomeThemeV2Fragment fragment;
    public final T1.u_2 provider;
    public final L9.l_2 next;

    public ThemeV2ModelLambda(HomeThemeV2Fragment homeThemeV2Fragment, T1.u_2 provider, L9.l_2 next, int mode) {
        this.mode = mode;
        this.fragment = homeThemeV2Fragment;
        this.provider = provider;
        this.next = next;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        T1.u_2 provider = this.provider;
        HomeThemeV2Fragment homeThemeV2Fragment = this.fragment;
        L9.l_2 next = this.next;
        // The cast runs before the switch, so an argument that is not a KeyboardModel throws
        // ClassCastException in either mode, while a null argument passes the cast.
        KeyboardModel it = (KeyboardModel) arg;
        switch (mode) {
            case 0:
                return HomeThemeV2Fragment.onPexelsThemeDownloaded(homeThemeV2Fragment, provider, next, it);
            default:
                return HomeThemeV2Fragment.onGiphyThemeDownloaded(homeThemeV2Fragment, provider, next, it);
        }
    }
}
