/*
 * Adapts a one-argument callback to a fixed call. When invoked with an AdSession, it passes the
 * stored flag, keyboard model and callback to HomeThemeV2Fragment.applyThemeAfterAd and returns
 * that method's result.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import app.ads2.AdSession;
import deferred.DeferredAction;
import function.Callback;
import function.Function1;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class HomeThemeV2Callback implements Function1 {
    public final Callback callback;
    public final KeyboardModel keyboardModel;
    public final boolean flag;

    /**
     * The DeferredAction is assigned to a Callback field, so DeferredAction must be a Callback
     * type.
     */
    public HomeThemeV2Callback(boolean flag, KeyboardModel keyboardModel, DeferredAction callback) {
        this.flag = flag;
        this.keyboardModel = keyboardModel;
        this.callback = callback;
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        // The cast is unchecked, so an argument that is not an AdSession throws
        // ClassCastException.
        return HomeThemeV2Fragment.applyThemeAfterAd(this.flag, this.keyboardModel, this.callback, (AdSession) obj);
    }
}
