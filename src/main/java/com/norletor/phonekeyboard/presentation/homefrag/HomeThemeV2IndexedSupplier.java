/*
 * Packs eight no-argument actions on a HomeThemeV2Fragment into one Callback type. The index fixed
 * at construction picks which static method invoke calls, and that method's result is returned
 * unchanged.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import function.Callback;

public final class HomeThemeV2IndexedSupplier implements Callback {
    public final HomeThemeV2Fragment fragment;
    /**
     * Values 0 to 6 each select one case. Any other value, including a negative one, falls to
     * restoreScrollAfterGiphy.
     */
    public final int index;

    public HomeThemeV2IndexedSupplier(HomeThemeV2Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // function.Callback
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // This is the only case that calls into
                // HomeThemeV2Fragment$setupObserverOnViewCreated$2$2 rather than a
                // HomeThemeV2Fragment method.
                return HomeThemeV2Fragment$setupObserverOnViewCreated$2$2.handleForFragment(this.fragment);
            case 1:
                return HomeThemeV2Fragment.restoreScrollAfterPexels(this.fragment);
            case 2:
                return HomeThemeV2Fragment.onThemeDownloadFailed(this.fragment);
            case 3:
                return HomeThemeV2Fragment.hidePexelsLoading(this.fragment);
            case 4:
                return HomeThemeV2Fragment.dismissActivateKeyboardDialog(this.fragment);
            case 5:
                return HomeThemeV2Fragment.restoreScrollAfterTheme(this.fragment);
            case 6:
                return HomeThemeV2Fragment.hideGiphyLoading(this.fragment);
            default:
                return HomeThemeV2Fragment.restoreScrollAfterGiphy(this.fragment);
        }
    }
}
