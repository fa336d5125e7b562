/*
 * Forwards each click on FirstFragment's button to its static handleClick, which performs no
 * action.
 */
package com.norletor.phonekeyboard.presentation.home;

import android.view.View;

/**
 * Click listener for FirstFragment's button.
 */
public final class FirstFragmentClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        FirstFragment.handleClick(view);
    }
}
