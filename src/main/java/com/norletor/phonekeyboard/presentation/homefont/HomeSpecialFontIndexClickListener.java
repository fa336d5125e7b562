/*
 * Binds a fixed position to a click, so one of two HomeSpecialFontFragment handlers receives that
 * position along with the view.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.view.View;

// Shared click listener that passes a position; type selects the handler.
public final class HomeSpecialFontIndexClickListener implements View.OnClickListener {
    public final int type;
    public final HomeSpecialFontFragment fragment;
    public final int position;

    /**
     * Argument order is fragment, position, type: new HomeSpecialFontIndexClickListener(f, 2, 0)
     * calls onAlignmentClick(f, 2, view) on click.
     */
    public HomeSpecialFontIndexClickListener(HomeSpecialFontFragment homeSpecialFontFragment, int i, int i2) {
        this.type = i2;
        this.fragment = homeSpecialFontFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View it) {
        int i = this.type;
        int i2 = this.position;
        HomeSpecialFontFragment fragment = this.fragment;
        switch (i) {
            case 0:
                HomeSpecialFontFragment.onAlignmentClick(fragment, i2, it);
                return;
            default:
                // Any type other than 0 goes to onAlignmentSelected with the same position.
                HomeSpecialFontFragment.onAlignmentSelected(fragment, i2, it);
                return;
        }
    }
}
