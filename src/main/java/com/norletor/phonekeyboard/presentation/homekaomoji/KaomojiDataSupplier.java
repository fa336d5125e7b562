/*
 * Stateless callback that returns whatever HomeKaomojiFragment$loadData$1$1$1.createInlineAdView
 * gives on each invoke.
 */
package com.norletor.phonekeyboard.presentation.homekaomoji;

import function.Callback;

public final class KaomojiDataSupplier implements Callback {
    @Override // function.Callback
    public final Object invoke() {
        return HomeKaomojiFragment$loadData$1$1$1.createInlineAdView();
    }
}
