/*
 * Holds a flag and three untyped values, then forwards them with the invoke argument, cast to
 * T1.j_2, to one of three reward-result handlers. Mode 0 goes to the special font tab fragment,
 * mode 1 goes to the Pexels handler of the theme fragment, and any other mode goes to its Giphy
 * handler.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.presentation.homefrag.HomeThemeV2Fragment;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory;

public final class SpecialFontFragmentHandler implements L9.l_2 {
    public final int mode;
    public final boolean flag;
    /**
     * The runtime types of first, second and third depend on mode. For mode 0 they must be a font
     * model, the tab fragment and an L9.a_2. For other modes they must be the theme fragment, the
     * media model and a category. Any other order throws ClassCastException in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public SpecialFontFragmentHandler(boolean flag, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        boolean flag = this.flag;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                return HomeSpecialFontTabFragment.onFontRewardResult(flag, (SpecialFontModel) first, (HomeSpecialFontTabFragment) second, (L9.a_2) third, (T1.j_2) arg);
            case 1:
                return HomeThemeV2Fragment.onPexelsRewardResult(flag, (HomeThemeV2Fragment) first, (PexelsModel) second, (KeyboardCategory) third, (T1.j_2) arg);
            default:
                return HomeThemeV2Fragment.onGiphyRewardResult(flag, (HomeThemeV2Fragment) first, (GiphyModel) second, (KeyboardCategory) third, (T1.j_2) arg);
        }
    }
}
