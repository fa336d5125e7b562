/*
 * Returns the result of one of five no-argument default actions, chosen by the mode fixed at
 * construction, so one class can serve as the callback for the font tab observers and the reward
 * dialogs.
 */
package com.norletor.phonekeyboard.presentation.homefont;

public final class FontRewardSupplier implements L9.a_2 {
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return HomeSpecialFontTabFragment$setupObserverOnViewCreated$1$1$1.defaultObserverAction();
            case 1:
                return HomeSpecialFontTabFragment$setupObserverOnViewCreated$1$1$2.defaultObserverAction();
            case 2:
                return DialogRewardAllFontsFragment.defaultPlayNextClick();
            case 3:
                return DialogRewardFontFragment.defaultPlayNextClick();
            // Any mode other than 0 to 3, including negative values, falls through to the dismiss
            // default.
            default:
                return DialogRewardFontFragment.defaultDismiss();
        }
    }

    public FontRewardSupplier(int mode) {
        this.mode = mode;
    }
}
