/*
 * Dispatches a click to handlers on two different classes, casting the stored target to the type
 * that the chosen handler needs.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.view.View;

import app.binding.DrawTextLayoutBinding;
import app.binding.HomeSpecialFontBinding;

// Shared click listener; type selects the handler and what target holds.
public final class FontFragmentClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Its runtime type must match type: DialogRewardAllFontsFragment for 0, HomeSpecialFontBinding
     * for 1, DrawTextLayoutBinding otherwise. A mismatch throws ClassCastException on click, not
     * at construction.
     */
    public final Object target;

    public FontFragmentClickListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                DialogRewardAllFontsFragment.onNextClickListener((DialogRewardAllFontsFragment) obj, it);
                return;
            case 1:
                HomeSpecialFontFragment.onDeleteClick((HomeSpecialFontBinding) obj, it);
                return;
            default:
                HomeSpecialFontFragment.clearDrawTextFocus((DrawTextLayoutBinding) obj, it);
                return;
        }
    }
}
