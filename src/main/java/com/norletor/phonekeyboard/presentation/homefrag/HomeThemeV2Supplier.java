/*
 * Defers downloading and applying a theme. It captures a keyboard model, fragment, HakiAd,
 * dispatcher and a HomeThemeV2Callback, and when invoked with no argument hands all five to
 * HomeThemeV2Fragment.downloadAndApplyTheme.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import app.ads2.HakiAd;
import app.ads.ActionDispatcher;
import function.Callback;
import function.Function1;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class HomeThemeV2Supplier implements Callback {
    public final Function1 callback;
    public final HomeThemeV2Fragment fragment;
    public final KeyboardModel keyboardModel;
    public final HakiAd hakiAd;
    public final Function1 dispatcher;

    /**
     * The dispatcher and callback are stored as Function1 fields, so both parameter types must be
     * Function1. The HomeThemeV2Callback is the step that applies the theme once an ad session
     * arrives.
     */
    public HomeThemeV2Supplier(KeyboardModel keyboardModel, HomeThemeV2Fragment fragment, HakiAd hakiAd, ActionDispatcher dispatcher, HomeThemeV2Callback callback) {
        this.keyboardModel = keyboardModel;
        this.fragment = fragment;
        this.hakiAd = hakiAd;
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override // function.Callback
    public final Object invoke() {
        // Argument order differs from the constructor: the keyboard model comes before the
        // fragment here.
        return HomeThemeV2Fragment.downloadAndApplyTheme(this.keyboardModel, this.fragment, this.hakiAd, this.dispatcher, this.callback);
    }
}
