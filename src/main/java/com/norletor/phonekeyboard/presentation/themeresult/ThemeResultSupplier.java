/*
 * Supplies a value on demand from ThemeResultFragment code chosen by type. Types 0 and 1 call the
 * two invokeCallback helpers, and any other value calls trackBackPressCallback.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

public final class ThemeResultSupplier implements L9.a_2 {
    public final int type;
    public final ThemeResultFragment fragment;

    public ThemeResultSupplier(ThemeResultFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ThemeResultFragment$getBundle$2$2$1.invokeCallback(this.fragment);
            case 1:
                return ThemeResultFragment$getBundle$2$4$1.invokeCallback(this.fragment);
            default:
                return ThemeResultFragment.trackBackPressCallback(this.fragment);
        }
    }
}
