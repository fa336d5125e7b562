/*
 * Routes view clicks to one of three static handlers in ThemeResultFragment, picked by the type
 * given at construction.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import android.view.View;

public final class ThemeResultClickListener implements View.OnClickListener {
    public final int type;
    public final ThemeResultFragment fragment;

    public ThemeResultClickListener(ThemeResultFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 and 1 pick their own handlers, and any other value, negatives included, falls
        // through to onUiItemClick.
        switch (this.type) {
            case 0:
                ThemeResultFragment.onViewCreatedNestedClick(this.fragment, view);
                return;
            case 1:
                ThemeResultFragment.onViewCreatedClick(this.fragment, view);
                return;
            default:
                ThemeResultFragment.onUiItemClick(this.fragment, view);
                return;
        }
    }
}
