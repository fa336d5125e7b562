/*
 * Holds a two-argument callback and a font model. When invoked with no arguments, it hands both to
 * the tab fragment, using invokeFontCallback for mode 0 and invokeFontCallbackOnDismiss for any
 * other mode.
 */
package com.norletor.phonekeyboard.presentation.homefont;

public final class SpecialFontTabSupplier implements L9.a_2 {
    public final int mode;
    public final L9.p_2 callback;
    public final SpecialFontModel model;

    /**
     * Only a HomeFontBiLambda is accepted here, though it is stored under the wider L9.p_2 type.
     */
    public SpecialFontTabSupplier(HomeFontBiLambda homeFontBiLambda, SpecialFontModel specialFontModel, int mode) {
        this.mode = mode;
        this.callback = homeFontBiLambda;
        this.model = specialFontModel;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        SpecialFontModel specialFontModel = this.model;
        L9.p_2 callback = this.callback;
        switch (mode) {
            case 0:
                return HomeSpecialFontTabFragment.invokeFontCallback(callback, specialFontModel);
            default:
                return HomeSpecialFontTabFragment.invokeFontCallbackOnDismiss(callback, specialFontModel);
        }
    }
}
