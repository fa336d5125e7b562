/*
 * Runs an AdSession callback against the home special font screen, calling one of two static
 * HomeSpecialFontFragment handlers with the stored binding and fragment.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import app.ads2.AdSession;
import app.binding.HomeSpecialFontBinding;
import kotlin.jvm.functions.Function1;

// Shared callback; the constructor's argument order selects the handler.
public final class HomeSpecialFontFunction implements Function1 {
    public final int type;
    public final HomeSpecialFontFragment fragment;
    public final HomeSpecialFontBinding binding;

    /**
     * Fragment-then-binding order sets type 0, which leads to showActivateKeyboardDialog.
     */
    public HomeSpecialFontFunction(HomeSpecialFontFragment fragment, HomeSpecialFontBinding binding2) {
        this.type = 0;
        this.fragment = fragment;
        this.binding = binding2;
    }

    /**
     * Binding-then-fragment order sets type 1, which leads to copyTextToClipboard.
     */
    public HomeSpecialFontFunction(HomeSpecialFontBinding binding2, HomeSpecialFontFragment fragment) {
        this.type = 1;
        this.binding = binding2;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        HomeSpecialFontBinding homeSpecialFontBinding = this.binding;
        HomeSpecialFontFragment homeSpecialFontFragment = this.fragment;
        // The cast happens before the switch, so an argument that is not an AdSession throws
        // ClassCastException for either type. The handler's return value is passed back unchanged.
        AdSession adSession = (AdSession) obj;
        switch (i) {
            case 0:
                return HomeSpecialFontFragment.showActivateKeyboardDialog(homeSpecialFontBinding, homeSpecialFontFragment, adSession);
            default:
                return HomeSpecialFontFragment.copyTextToClipboard(homeSpecialFontBinding, homeSpecialFontFragment, adSession);
        }
    }
}
