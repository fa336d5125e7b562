/*
 * Passes a single argument to one of seven static handlers chosen by the mode fixed at
 * construction, casting it to the type that handler expects. Mode 0 expects a special font, modes
 * 1, 3, 4 and 5 expect T1.j_2 results, mode 2 expects a color model, and any other mode expects a
 * font model.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;

public final class SpecialFontMapper implements L9.l_2 {
    public final int mode;

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0:
                return HomeSpecialFontViewModel$unlockFonts$1.fontName((SpecialFont) arg);
            case 1:
                return HomeSpecialFontFragment.ignoreColorResult((T1.j_2) arg);
            case 2:
                return HomeSpecialFontFragment.onColorPicked((ColorModel) arg);
            case 3:
                return HomeSpecialFontFragment.ignorePickerResult((T1.j_2) arg);
            case 4:
                return HomeSpecialFontFragment.ignoreModeResult((T1.j_2) arg);
            case 5:
                return HomeSpecialFontFragment$setupView$1$2.ignoreResult((T1.j_2) arg);
            // Modes outside 0 to 5 all reach this branch, so the argument must then be a
            // SpecialFontModel.
            default:
                return SpecialFontAdapter.ignoreFont((SpecialFontModel) arg);
        }
    }

    public SpecialFontMapper(int mode) {
        this.mode = mode;
    }
}
