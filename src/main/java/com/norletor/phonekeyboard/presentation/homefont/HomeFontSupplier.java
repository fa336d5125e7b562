/*
 * Runs a stored no-argument action on the home font screens, choosing the static handler by type
 * and casting target to match.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import app.binding.HomeSpecialFontBinding;
import kotlin.jvm.functions.Function0;

// Shared no-argument callback; type selects the handler and what target holds.
public final class HomeFontSupplier implements Function0 {
    public final int type;
    public final Object target;

    public HomeFontSupplier(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // 0 wants a HomeSpecialFontFragment target and 1 a HomeSpecialFontBinding; a wrong
                // target type throws ClassCastException only when invoked.
                return HomeSpecialFontFragment.onColorPickerClick((HomeSpecialFontFragment) obj);
            case 1:
                return HomeSpecialFontFragment.hideKeyboardPrompts((HomeSpecialFontBinding) obj);
            default:
                // Any other type needs a HomeSpecialFontTabFragment target.
                return HomeSpecialFontTabFragment.pushRewardedVideoCount((HomeSpecialFontTabFragment) obj);
        }
    }
}
