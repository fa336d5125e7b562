/*
 * Holds no target. invoke calls a static handler chosen by index: 0 runs the default handler of
 * HomeThemeV2Fragment$setupObserverOnViewCreated$2$2, and any other value runs
 * ColorSearchAdapter.ignoreClear.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import function.Callback;

public final class IndexedSupplier implements Callback {
    public final int index;

    public IndexedSupplier(int index) {
        this.index = index;
    }

    @Override // function.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return HomeThemeV2Fragment$setupObserverOnViewCreated$2$2.handleDefault();
            default:
                return ColorSearchAdapter.ignoreClear();
        }
    }
}
