/*
 * Routes a click on a DialogRewardFontFragment view to one of two static handlers on that
 * fragment, chosen by the int passed at construction.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.view.View;

// Shared click listener; type selects the handler.
public final class DialogRewardFontClickListener implements View.OnClickListener {
    public final int type;
    public final DialogRewardFontFragment fragment;

    public DialogRewardFontClickListener(DialogRewardFontFragment dialogRewardFontFragment, int i) {
        this.type = i;
        this.fragment = dialogRewardFontFragment;
    }

    @Override
    public final void onClick(View it) {
        int i = this.type;
        DialogRewardFontFragment fragment = this.fragment;
        // Only 0 picks onNextClick; any other value, such as 1 or 7, falls through to
        // onCloseClick.
        switch (i) {
            case 0:
                DialogRewardFontFragment.onNextClick(fragment, it);
                return;
            default:
                DialogRewardFontFragment.onCloseClick(fragment, it);
                return;
        }
    }
}
