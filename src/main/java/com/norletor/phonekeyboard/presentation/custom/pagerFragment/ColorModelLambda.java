/*
 * Pairs one ColorModel with a fixed selector and passes it, along with the F5.d_2 argument of each
 * invocation, to a static method of either CustomizationFontFragment or CustomizationKeysFragment.
 * Selector 0 goes to the font fragment, and selectors 1 to 3 and the default go to four different
 * keys fragment methods.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;

public final class ColorModelLambda implements L9.l_2 {
    public final int classId;
    public final ColorModel colorModel;

    public ColorModelLambda(ColorModel colorModel, int classId) {
        this.classId = classId;
        this.colorModel = colorModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        ColorModel colorModel = this.colorModel;
        // The argument is cast once for every branch, so all five targets must accept an F5.d_2.
        F5.d_2 placement = (F5.d_2) obj;
        switch (classId) {
            case 0:
                return CustomizationFontFragment.putColorNamePlacement(colorModel, placement);
            case 1:
                return CustomizationKeysFragment.putKeyColorPlacement(colorModel, placement);
            case 2:
                return CustomizationKeysFragment.putTextColorPlacement(colorModel, placement);
            case 3:
                return CustomizationKeysFragment.putBackgroundColorPlacement(colorModel, placement);
            // Selector 4 and any value outside 0 to 3, including negative ones, end up here.
            default:
                return CustomizationKeysFragment.putBorderColorPlacement(colorModel, placement);
        }
    }
}
