/*
 * Wraps three no-argument HomeV2Fragment actions in one Callback; invoke runs the one picked by
 * the index and returns its result.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import function.Callback;

public final class HomeV2IndexedSupplier implements Callback {
    public final HomeV2Fragment fragment;
    /**
     * Index 0 clears the search color, 1 handles a failed download, and any other value enables
     * auto scroll.
     */
    public final int index;

    public HomeV2IndexedSupplier(HomeV2Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // function.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return HomeV2Fragment.onClearSearchColor(this.fragment);
            case 1:
                return HomeV2Fragment.onDownloadFailed(this.fragment);
            default:
                return HomeV2Fragment.enableAutoScroll(this.fragment);
        }
    }
}
