/*
 * Turns one-argument callbacks into calls on static handlers of HomeSpecialFontFragment, its
 * setupView helper and HomeSpecialFontTabFragment. type picks the handler. target and the argument
 * are cast to what that handler takes, and its result is returned.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import com.norletor.phonekeyboard.presentation.customcamera.ColorModel;

import app.ads2.AdSession;
import app.binding.HomeSpecialFontBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import placement.AdPlacementBuilder;

// Shared one-argument callback; type selects the handler and what target holds.
public final class HomeFontLambda implements Function1 {
    public final int type;
    public final Object target;

    public HomeFontLambda(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        // Casts by type: 0 is a binding plus an AdSession, 1 a ColorModel plus an
        // AdPlacementBuilder, 2 a SpecialFontPagerType plus an AdPlacementBuilder, 3 the tab
        // fragment plus a SpecialFontModel.
        switch (i) {
            case 0:
                return HomeSpecialFontFragment.clearTypingText((HomeSpecialFontBinding) obj2, (AdSession) obj);
            case 1:
                return HomeSpecialFontFragment.putColorNameFromModel((ColorModel) obj2, (AdPlacementBuilder) obj);
            case 2:
                return HomeSpecialFontFragment$setupView$1$2.putPagerTypeName((SpecialFontPagerType) obj2, (AdPlacementBuilder) obj);
            case 3:
                return HomeSpecialFontTabFragment.onFavoriteClick((HomeSpecialFontTabFragment) obj2, (SpecialFontModel) obj);
            default:
                // Every value other than 0 to 3 lands here, with target as a Function0 and the
                // argument as an AdSession.
                return HomeSpecialFontTabFragment.invokeCallbackIfAdLoaded((Function0) obj2, (AdSession) obj);
        }
    }
}
