/*
 * Sends clicks to the share or save handler of HomeSpecialFontFragment, picked by the int given at
 * construction.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.view.View;

// Shared click listener; type selects the handler.
public final class HomeSpecialFontOnClickListener implements View.OnClickListener {
    public final int type;
    public final HomeSpecialFontFragment fragment;

    public HomeSpecialFontOnClickListener(HomeSpecialFontFragment homeSpecialFontFragment, int i) {
        this.type = i;
        this.fragment = homeSpecialFontFragment;
    }

    /**
     * The fragment and the clicked view are passed unchanged to the chosen handler.
     */
    @Override
    public final void onClick(View it) {
        int i = this.type;
        HomeSpecialFontFragment fragment = this.fragment;
        switch (i) {
            case 0:
                HomeSpecialFontFragment.onShareClick(fragment, it);
                return;
            // Only 0 means share; 1 or any other value saves.
            default:
                HomeSpecialFontFragment.onSaveClick(fragment, it);
                return;
        }
    }
}
