/*
 * Adapts six one-argument MainFragment callbacks, from watch-ad setup, back handling and view
 * initialisation, to the l_2 interface; the fragment is passed in so each static callback can
 * update it.
 */
package com.norletor.phonekeyboard.presentation.home;

import L9.l_2;

import app.ads2.AdSession;

// Dispatches to one of MainFragment's one-argument lambdas, chosen by selector.
public final class MainFragmentFunction1 implements l_2 {
    public final int selector;
    public final MainFragment fragment;

    public MainFragmentFunction1(MainFragment mainFragment, int i) {
        this.selector = i;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only selector 1 takes an Integer; selectors 0, 2, 3, 4 and the default branch take an
        // AdSession, so a caller passing the wrong type gets a ClassCastException.
        switch (this.selector) {
            case 0:
                return MainFragment.setupWatchAdEntry$lambda$12(this.fragment, (AdSession) obj);
            case 1:
                return MainFragment.setupWatchAdEntry$lambda$9(this.fragment, (Integer) obj);
            case 2:
                return MainFragment.setupWatchAdEntry$lambda$6(this.fragment, (AdSession) obj);
            case 3:
                return MainFragment.setupBackHandling$lambda$2(this.fragment, (AdSession) obj);
            case 4:
                return MainFragment.initViews$lambda$9$lambda$3(this.fragment, (AdSession) obj);
            default:
                return MainFragment.initViews$lambda$9$lambda$1(this.fragment, (AdSession) obj);
        }
    }
}
