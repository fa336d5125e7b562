/*
 * Wraps a search fragment as a no-argument callback that runs one of five fragment actions: scroll
 * the themes to the top, handle back, report a failed keyboard download, or dismiss the Pexels or
 * the Giphy loading state.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.a_2;

// Dispatches to one of several lambda bodies, selected by kind.
public final class SearchFragmentSupplier implements a_2 {

    public final int kind;
    public final SearchFragment fragment;

    public SearchFragmentSupplier(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each pick their own action; 4 and every other value, negatives included,
        // dismiss the Giphy loading state.
        switch (this.kind) {
            case 0: return SearchFragment$setupObserverOnCreated$2$1.scrollThemesToTop(this.fragment);
            case 1: return SearchFragment.handleBack(this.fragment);
            case 2: return SearchFragment$setupViewOnCreated$1$9.onKeyboardDownloadFailed(this.fragment);
            case 3: return SearchFragment$setupViewOnCreated$1$9.dismissPexelsLoading(this.fragment);
            default: return SearchFragment$setupViewOnCreated$1$9.dismissGiphyLoading(this.fragment);
        }
    }
}
