/*
 * Captures a search fragment and a Pexels model as a one-argument callback. With kind 0 the
 * argument is a downloaded KeyboardModel; with any other kind it is a j_2 and the Pexels theme
 * screen opens.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.l_2;

import T1.j_2;

import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

// Dispatches to one of several lambda bodies, selected by kind.
public final class PexelsModelCallback implements l_2 {

    /**
     * Fixed when built; only 0 is special, so 1, 2 and any higher or negative value behave the
     * same.
     */
    public final int kind;
    public final SearchFragment fragment;
    public final PexelsModel pexelsModel;

    public PexelsModelCallback(SearchFragment fragment, PexelsModel pexelsModel, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.pexelsModel = pexelsModel;
    }

    @Override
    public final Object invoke(Object _localVar) {
        // An argument of the wrong type for the chosen kind throws ClassCastException at the cast.
        switch (this.kind) {
            case 0: return SearchFragment$setupViewOnCreated$1$9.onPexelsDownloadedWithKeyboard(this.fragment, this.pexelsModel, (KeyboardModel) _localVar);
            default: return SearchFragment$setupViewOnCreated$1$9.openPexelsThemeScreen(this.fragment, this.pexelsModel, (j_2) _localVar);
        }
    }
}
