/*
 * Captures a search fragment and a keyboard model as a no-argument callback that runs either the
 * keyboard-download-done handler or the keyboard-click handler, chosen by kind.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.a_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

// Dispatches to one of several lambda bodies, selected by kind.
public final class KeyboardModelSupplier implements a_2 {

    /**
     * 0 runs the download-done handler; any other value runs the click-result handler.
     */
    public final int kind;
    public final SearchFragment fragment;
    public final KeyboardModel model;

    public KeyboardModelSupplier(SearchFragment fragment, KeyboardModel model, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return SearchFragment$setupViewOnCreated$1$9.onKeyboardDownloadDone(this.fragment, this.model);
            default: return SearchFragment$setupViewOnCreated$1$9.onKeyboardClickResult(this.fragment, this.model);
        }
    }
}
