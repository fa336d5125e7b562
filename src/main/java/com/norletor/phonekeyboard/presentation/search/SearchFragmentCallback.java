/*
 * Wraps a search fragment as a one-argument callback. Kind 0 takes a String query and updates the
 * title; any other kind takes an Integer and updates the keyboard download progress.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.l_2;

// Dispatches to one of several lambda bodies, selected by kind.
public final class SearchFragmentCallback implements l_2 {

    public final int kind;
    public final SearchFragment fragment;

    public SearchFragmentCallback(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object _localVar) {
        // The argument is cast according to kind, so passing the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: return SearchFragment.updateTitleForQuery(this.fragment, (String) _localVar);
            default: return SearchFragment$setupViewOnCreated$1$9.updateKeyboardDownloadProgress(this.fragment, (Integer) _localVar);
        }
    }
}
