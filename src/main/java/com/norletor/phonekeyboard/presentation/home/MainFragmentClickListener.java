/*
 * Routes clicks on the watch-ad entry views to MainFragment's static setupWatchAdEntry handlers,
 * carrying the fragment instance so the handlers can act on it.
 */
package com.norletor.phonekeyboard.presentation.home;

import android.view.View;

// Dispatches a click to one of MainFragment's handlers, chosen by selector.
public final class MainFragmentClickListener implements View.OnClickListener {
    public final int selector;
    public final MainFragment fragment;

    public MainFragmentClickListener(MainFragment mainFragment, int i) {
        this.selector = i;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 and 1 pick specific handlers; every other value goes to lambda$8.
        switch (this.selector) {
            case 0:
                MainFragment.setupWatchAdEntry$lambda$13(this.fragment, view);
                return;
            case 1:
                MainFragment.setupWatchAdEntry$lambda$10(this.fragment, view);
                return;
            default:
                MainFragment.setupWatchAdEntry$lambda$8(this.fragment, view);
                return;
        }
    }
}
