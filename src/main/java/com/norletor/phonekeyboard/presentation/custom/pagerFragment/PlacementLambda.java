/*
 * Captures an int value and a selector, then applies it to an F5.d_2 argument. Selectors 0 and 1
 * delegate to the font fragments' static methods, while every other selector writes the value
 * itself under the key "star".
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontFragment;

public final class PlacementLambda implements L9.l_2 {
    public final int classId;
    public final int value;

    public PlacementLambda(int value, int classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cast once before the switch, so every branch requires an F5.d_2.
        F5.d_2 placement = (F5.d_2) obj;
        switch (this.classId) {
            case 0:
                return CustomizationFontFragment.putColorNameFromValue(this.value, placement);
            case 1:
                return HomeSpecialFontFragment.putColorNameFromValue(this.value, placement);
            // Selectors 2, 3, 4 and the default run identical code: the value is turned into its
            // decimal text, so 5 becomes "5", and is stored under "star". The method then returns
            // y9.w_2.a.
            case 2:
                y9.w_2 unit = y9.w_2.a;
                placement.a("star", String.valueOf(this.value));
                return unit;
            case 3:
                y9.w_2 unit2 = y9.w_2.a;
                placement.a("star", String.valueOf(this.value));
                return unit2;
            case 4:
                y9.w_2 unit3 = y9.w_2.a;
                placement.a("star", String.valueOf(this.value));
                return unit3;
            default:
                y9.w_2 unit4 = y9.w_2.a;
                placement.a("star", String.valueOf(this.value));
                return unit4;
        }
    }
}
