/*
 * Adapts MainFragment's no-argument watch-ad and back-handling callbacks to the a_2 interface,
 * holding the fragment they act on.
 */
package com.norletor.phonekeyboard.presentation.home;

// Dispatches to one of MainFragment's no-argument lambdas, chosen by selector.
public final class MainFragmentFunction0 implements L9.a_2 {
    public final int selector;
    public final MainFragment fragment;

    public MainFragmentFunction0(MainFragment mainFragment, int i) {
        this.selector = i;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        // Selector 0 runs the requestWatchAd callback; any other value runs the setupBackHandling
        // callback.
        switch (this.selector) {
            case 0:
                return MainFragment.requestWatchAd$lambda$17(this.fragment);
            default:
                return MainFragment.setupBackHandling$lambda$1(this.fragment);
        }
    }
}
