/*
 * Dispatches a one-argument callback to one of three static CustomizationFontFragment methods,
 * passing the fragment captured at construction each time. The selector decides the target and the
 * expected argument type: ItemComponentLocal for 0, ColorModel for 1, and Integer for any other
 * value.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;

public final class FontFragmentLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationFontFragment customizationFontFragment;

    public FontFragmentLambda(CustomizationFontFragment customizationFontFragment, int classId) {
        this.classId = classId;
        this.customizationFontFragment = customizationFontFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationFontFragment customizationFontFragment = this.customizationFontFragment;
        // Casting happens inside each case, so the argument must match the selector's expected
        // type or a ClassCastException is raised there.
        switch (classId) {
            case 0:
                return CustomizationFontFragment.onFontItemClick(customizationFontFragment, (ItemComponentLocal) obj);
            case 1:
                return CustomizationFontFragment.onTextColorClick(customizationFontFragment, (ColorModel) obj);
            // The Integer is passed boxed, so a null argument reaches trackColorClick unchanged
            // instead of failing at the cast.
            default:
                return CustomizationFontFragment.trackColorClick(customizationFontFragment, (Integer) obj);
        }
    }
}
