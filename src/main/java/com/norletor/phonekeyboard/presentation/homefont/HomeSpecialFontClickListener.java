/*
 * Handles clicks on the home special font screen by calling a static HomeSpecialFontFragment
 * handler with the stored binding, the fragment and the clicked view.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.view.View;

import app.binding.HomeSpecialFontBinding;

// Shared click listener; the constructor's argument order selects the handler.
public final class HomeSpecialFontClickListener implements View.OnClickListener {
    public final int type;
    public final HomeSpecialFontFragment fragment;
    /**
     * Both constructors fill the same two references; only type differs between them.
     */
    public final HomeSpecialFontBinding binding;

    /**
     * Fragment first gives type 0, so clicks go to onEnableKeyboardClick.
     */
    public HomeSpecialFontClickListener(HomeSpecialFontFragment homeSpecialFontFragment, HomeSpecialFontBinding homeSpecialFontBinding) {
        this.type = 0;
        this.fragment = homeSpecialFontFragment;
        this.binding = homeSpecialFontBinding;
    }

    /**
     * Binding first gives type 1, so clicks go to onCopyClick.
     */
    public HomeSpecialFontClickListener(HomeSpecialFontBinding homeSpecialFontBinding, HomeSpecialFontFragment homeSpecialFontFragment) {
        this.type = 1;
        this.binding = homeSpecialFontBinding;
        this.fragment = homeSpecialFontFragment;
    }

    @Override
    public final void onClick(View it) {
        int i = this.type;
        HomeSpecialFontFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Both handlers take the binding first, whichever order the constructor used.
                HomeSpecialFontFragment.onEnableKeyboardClick(this.binding, fragment, it);
                return;
            default:
                HomeSpecialFontFragment.onCopyClick(this.binding, fragment, it);
                return;
        }
    }
}
