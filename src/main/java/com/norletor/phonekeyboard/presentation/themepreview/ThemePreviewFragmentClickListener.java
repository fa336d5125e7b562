/*
 * One listener class serves several clickable views of ThemePreviewFragment: the id fixed at
 * construction picks which static fragment handler gets the click, along with the clicked view.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import android.view.View;

public final class ThemePreviewFragmentClickListener implements View.OnClickListener {
    public final int id;
    public final ThemePreviewFragment fragment;

    public ThemePreviewFragmentClickListener(ThemePreviewFragment themePreviewFragment, int i) {
        this.id = i;
        this.fragment = themePreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 goes to onBackButtonClick and 1 to onHomeClick. Any other value, negative ones
        // included, goes to onEditClick.
        switch (this.id) {
            case 0:
                ThemePreviewFragment.onBackButtonClick(this.fragment, view);
                return;
            case 1:
                ThemePreviewFragment.onHomeClick(this.fragment, view);
                return;
            default:
                ThemePreviewFragment.onEditClick(this.fragment, view);
                return;
        }
    }
}
