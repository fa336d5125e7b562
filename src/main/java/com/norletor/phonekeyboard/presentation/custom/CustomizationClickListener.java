/*
 * Click listener that passes the clicked view and its fragment to
 * CustomizationFragment.clickListener$lambda$0 when id is 0, and to clickListener$lambda$1 for any
 * other id.
 */
package com.norletor.phonekeyboard.presentation.custom;

import android.view.View;

public final class CustomizationClickListener implements View.OnClickListener {
    public final int id;
    public final CustomizationFragment fragment;

    public CustomizationClickListener(CustomizationFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                CustomizationFragment.clickListener$lambda$0(this.fragment, view);
                return;
            // For example, id 1 and id 5 both land here.
            default:
                CustomizationFragment.clickListener$lambda$1(this.fragment, view);
                return;
        }
    }
}
