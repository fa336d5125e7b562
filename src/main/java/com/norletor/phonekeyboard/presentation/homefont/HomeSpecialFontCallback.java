/*
 * Forwards a one-argument callback to one of three static HomeSpecialFontFragment handlers,
 * passing the stored fragment and the cast argument.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;

// Shared one-argument callback; type selects the handler.
public final class HomeSpecialFontCallback implements Function1 {
    public final int type;
    public final HomeSpecialFontFragment fragment;

    public HomeSpecialFontCallback(HomeSpecialFontFragment homeSpecialFontFragment, int i) {
        this.type = i;
        this.fragment = homeSpecialFontFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        HomeSpecialFontFragment homeSpecialFontFragment = this.fragment;
        // The argument's type depends on type: 0 and every value other than 1 expect a Bitmap,
        // while 1 expects an Integer. One instance must only be fed what its handler takes.
        switch (i) {
            case 0:
                return HomeSpecialFontFragment.shareBitmap(homeSpecialFontFragment, (Bitmap) obj);
            case 1:
                return HomeSpecialFontFragment.onColorSelected(homeSpecialFontFragment, (Integer) obj);
            default:
                return HomeSpecialFontFragment.launchSaveDocument(homeSpecialFontFragment, (Bitmap) obj);
        }
    }
}
