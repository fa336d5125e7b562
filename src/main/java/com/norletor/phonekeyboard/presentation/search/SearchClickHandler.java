/*
 * Click listener for the search screen. It passes the clicked view to the fragment's back handler
 * when kind is 0 and to its search handler for any other kind.
 */
package com.norletor.phonekeyboard.presentation.search;

import android.view.View;

// Dispatches to one of several click handlers, selected by kind.
public final class SearchClickHandler implements View.OnClickListener {

    public final int kind;
    public final SearchFragment fragment;

    public SearchClickHandler(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: SearchFragment.onBackClick(this.fragment, it); break;
            default: SearchFragment.onSearchClick(this.fragment, it); break;
        }
    }
}
