/*
 * Callback with no captured state that either loads the ad view or runs the handler that ignores
 * Pexels or Giphy results, chosen by kind.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.a_2;

// Dispatches to one of several lambda bodies, selected by kind.
public final class SearchNoArgSupplier implements a_2 {

    public final int kind;

    public SearchNoArgSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // 0 loads the ad view, 1 ignores the Pexels result, and any other value ignores the Giphy
        // result.
        switch (this.kind) {
            case 0: return SearchFragment$setupObserverOnCreated$2$1.loadAdView();
            case 1: return SearchFragment$setupViewOnCreated$1$9.ignorePexelsResult();
            default: return SearchFragment$setupViewOnCreated$1$9.ignoreGiphyResult();
        }
    }
}
