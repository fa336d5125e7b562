/*
 * Binds a CustomizationKeysFragment and a chosen ColorModel to a fixed selector, and passes each
 * incoming T1.j_2 result with both captured values to one of four static fragment handlers. The
 * four branches differ only in their target, which lets one class cover results for key, text,
 * background and border colour.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;

public final class KeysColorLambda implements L9.l_2 {
    public final int classId;
    public final CustomizationKeysFragment customizationKeysFragment;
    public final ColorModel colorModel;

    public KeysColorLambda(CustomizationKeysFragment customizationKeysFragment, ColorModel colorModel, int classId) {
        this.classId = classId;
        this.customizationKeysFragment = customizationKeysFragment;
        this.colorModel = colorModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        CustomizationKeysFragment customizationKeysFragment = this.customizationKeysFragment;
        ColorModel colorModel = this.colorModel;
        // All branches share this cast, so any argument that is not a T1.j_2 throws before a
        // handler is chosen.
        T1.j_2 result = (T1.j_2) obj;
        switch (classId) {
            case 0:
                return CustomizationKeysFragment.onKeyColorResult(customizationKeysFragment, colorModel, result);
            case 1:
                return CustomizationKeysFragment.onTextColorResult(customizationKeysFragment, colorModel, result);
            case 2:
                return CustomizationKeysFragment.onBackgroundColorResult(customizationKeysFragment, colorModel, result);
            // Selector 3 and any other unlisted value, negatives included, end up at the border
            // colour handler.
            default:
                return CustomizationKeysFragment.onBorderColorResult(customizationKeysFragment, colorModel, result);
        }
    }
}
