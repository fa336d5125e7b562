/*
 * Forwards a single value to one of four HomeV2Fragment handlers, chosen by the index given at
 * construction. It casts the value to the type that handler takes and returns the handler's
 * result.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import function.Function1;

import com.norletor.phonekeyboard.data.search.SearchColor;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.util.List;

public final class HomeV2IndexedObserver implements Function1 {
    public final HomeV2Fragment fragment;
    /**
     * Index 0 casts to a List of color models, 1 to SearchColor and 2 to an Integer download
     * progress. Any other index treats the value as a KeyboardModel for the apply dialog.
     */
    public final int index;

    public HomeV2IndexedObserver(HomeV2Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return HomeV2Fragment$setUpObserver$1$3.updateColorModels(this.fragment, (List) obj);
            case 1:
                return HomeV2Fragment.onSearchColorSelected(this.fragment, (SearchColor) obj);
            case 2:
                return HomeV2Fragment.onDownloadProgress(this.fragment, (Integer) obj);
            default:
                return HomeV2Fragment.showThemeApplyDialog(this.fragment, (KeyboardModel) obj);
        }
    }
}
