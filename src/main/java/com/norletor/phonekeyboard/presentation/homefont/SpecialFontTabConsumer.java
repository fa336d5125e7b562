/*
 * Binds a font model to a mode. When invoked with an F5.d_2 value, it passes both to one of four
 * parameter-filling methods of the special font tab fragment: click for mode 0, unlock for 1,
 * reward for 2, and apply for any other mode.
 */
package com.norletor.phonekeyboard.presentation.homefont;

public final class SpecialFontTabConsumer implements L9.l_2 {
    public final int mode;
    public final SpecialFontModel model;

    public SpecialFontTabConsumer(SpecialFontModel specialFontModel, int mode) {
        this.mode = mode;
        this.model = specialFontModel;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        SpecialFontModel specialFontModel = this.model;
        // The cast runs before the switch, so a wrong argument type fails in every mode.
        F5.d_2 it = (F5.d_2) arg;
        switch (mode) {
            case 0:
                return HomeSpecialFontTabFragment.fillFontClickParams(specialFontModel, it);
            case 1:
                return HomeSpecialFontTabFragment.fillFontUnlockParams(specialFontModel, it);
            case 2:
                return HomeSpecialFontTabFragment.fillFontRewardParams(specialFontModel, it);
            default:
                return HomeSpecialFontTabFragment.fillFontApplyParams(specialFontModel, it);
        }
    }
}
