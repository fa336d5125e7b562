/*
 * A no-argument callback that returns the result of
 * HomeTextArtFragment$loadData$1$1$1.createInlineAdView$lambda$0 and holds no state of its own.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import functions.Callback;

public final class HomeTextArtLoadAction implements Callback {
    @Override
    public final Object invoke() {
        return HomeTextArtFragment$loadData$1$1$1.createInlineAdView$lambda$0();
    }
}
