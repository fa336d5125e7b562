/*
 * Routes clicks on ThemeDetailFragment views to four handlers tied to that fragment, chosen by
 * kind and given the clicked view.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import android.view.View;

// Dispatches the click to the lambda body selected by kind.
public final class ThemeDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final ThemeDetailFragment owner;

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 reach handlers in ThemeDetailFragment$checkFileExists$1. Kind 2 and any
        // other value reach the onInitializeView handlers, and no cast is needed because owner is
        // already typed.
        switch (this.kind) {
            case 0:
                ThemeDetailFragment$checkFileExists$1.invoke$lambda$34(this.owner, view);
                break;
            case 1:
                ThemeDetailFragment$checkFileExists$1.invoke$lambda$33(this.owner, view);
                break;
            case 2:
                ThemeDetailFragment.onInitializeView$lambda$2(this.owner, view);
                break;
            default:
                ThemeDetailFragment.onInitializeView$lambda$1(this.owner, view);
                break;
        }
    }

    public ThemeDetailClickListener(ThemeDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
