/*
 * Holds a search fragment and a Giphy model so one of two Giphy handlers can run later as a
 * one-argument callback. Which handler runs, and the type the argument must have, depend on kind.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.l_2;

import T1.j_2;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

// Dispatches to one of several lambda bodies, selected by kind.
public final class GiphyModelCallback implements l_2 {

    /**
     * Fixed at construction; 0 opens the theme screen, and every other value runs the
     * download-done handler.
     */
    public final int kind;
    public final SearchFragment fragment;
    public final GiphyModel giphyModel;

    public GiphyModelCallback(SearchFragment fragment, GiphyModel giphyModel, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.giphyModel = giphyModel;
    }

    @Override
    public final Object invoke(Object _localVar) {
        // The argument is cast here, so an argument of the wrong type for the chosen kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0: return SearchFragment$setupViewOnCreated$1$9.openGiphyThemeScreen(this.fragment, this.giphyModel, (j_2) _localVar);
            default: return SearchFragment$setupViewOnCreated$1$9.onGiphyDownloadDone(this.fragment, this.giphyModel, (KeyboardModel) _localVar);
        }
    }
}
