/*
 * Adapts two-argument callbacks from the home font screens to static handlers, casting the stored
 * target and both arguments according to type.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared two-argument callback; type selects the handler and what target holds.
public final class HomeFontBiLambda implements Function2 {
    public final int type;
    public final Object target;

    public HomeFontBiLambda(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // Type 0 expects a HomeSpecialFontFragment target, a String and a Bundle; the
                // handler's result is returned as is.
                return HomeSpecialFontFragment.onBackgroundResult((HomeSpecialFontFragment) obj3, (String) obj, (Bundle) obj2);
            default:
                // Any other type treats target as a Function0 and the two arguments as a String
                // and a Function1.
                return HomeSpecialFontTabFragment.showRewardedAd((Function0) obj3, (String) obj, (Function1) obj2);
        }
    }
}
