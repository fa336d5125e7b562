/*
 * Casts its two arguments to a font model and a Boolean and passes them to
 * SpecialFontAdapter.ignoreFontClick.
 */
package com.norletor.phonekeyboard.presentation.homefont;

public final class SpecialFontBooleanCombiner implements L9.p_2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return SpecialFontAdapter.ignoreFontClick((SpecialFontModel) first, (Boolean) second);
    }
}
