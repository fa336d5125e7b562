/*
 * Routes view clicks to one of two static handlers on ChangeKeyboardFragment, chosen by the id
 * given at construction. Id 0 selects clickListener$lambda$0, and any other id selects
 * clickListener$lambda$1.
 */
package com.norletor.phonekeyboard.presentation.changekeyboard;

import android.view.View;

public final class ChangeKeyboardClickListener implements View.OnClickListener {
    public final int id;
    public final ChangeKeyboardFragment fragment;

    public ChangeKeyboardClickListener(ChangeKeyboardFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        ChangeKeyboardFragment changeKeyboardFragment = this.fragment;
        // Every id other than 0, negatives included, falls to the second handler.
        switch (i) {
            case 0:
                ChangeKeyboardFragment.clickListener$lambda$0(changeKeyboardFragment, view);
                return;
            default:
                ChangeKeyboardFragment.clickListener$lambda$1(changeKeyboardFragment, view);
                return;
        }
    }
}
