/*
 * Routes one observed value into a FragmentHomeV2Binding update. The index picks whether the value
 * is treated as a category list, a hot theme list or a Boolean for search color visibility.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import app.binding.FragmentHomeV2Binding;
import function.Function1;

import java.util.List;

public final class HomeV2IndexedConsumer implements Function1 {
    public final FragmentHomeV2Binding binding;
    /**
     * Indexes 0 and 1 expect a List, and every other value expects a Boolean. A mismatched
     * argument fails its cast with ClassCastException.
     */
    public final int index;

    public HomeV2IndexedConsumer(FragmentHomeV2Binding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return HomeV2Fragment$setUpObserver$1$1.updateCategories(this.binding, (List) obj);
            case 1:
                return HomeV2Fragment$setUpObserver$1$2.updateHotThemes(this.binding, (List) obj);
            default:
                return HomeV2Fragment$setUpObserver$1$4.updateSearchColorVisibility(this.binding, (Boolean) obj);
        }
    }
}
