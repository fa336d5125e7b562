/*
 * Binds one BottomSheetFragmentRecommended to a one-argument callback and, when invoked, forwards
 * the argument to one of eight static handlers picked by the constructor's id. The handlers expect
 * different argument types: the three ad-closed handlers take T1.j_2, downloadThemeAndShow takes
 * KeyboardModel, the text art and kaomoji handlers take ImageTextCategories, onStickerItemClick
 * takes StickerModel and onCarouselAdClick takes a String.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import L9.l_2;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

public final class BottomSheetFragmentRouter implements l_2 {
    public final BottomSheetFragmentRecommended fragment;
    /**
     * Must stay matched to the argument type the caller passes, because a mismatch surfaces as
     * ClassCastException inside invoke.
     */
    public final int id;

    public BottomSheetFragmentRouter(BottomSheetFragmentRecommended bottomSheetFragmentRecommended, int id) {
        this.id = id;
        this.fragment = bottomSheetFragmentRecommended;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return BottomSheetFragmentRecommended.onMoreStickerAdClosed(this.fragment, (T1.j_2) obj);
            case 1:
                return BottomSheetFragmentRecommended.downloadThemeAndShow(this.fragment, (KeyboardModel) obj);
            case 2:
                return BottomSheetFragmentRecommended.trackTextArtClick(this.fragment, (ImageTextCategories) obj);
            case 3:
                return BottomSheetFragmentRecommended.onKaomojiItemClick(this.fragment, (ImageTextCategories) obj);
            case 4:
                return BottomSheetFragmentRecommended.onMoreThemeAdClosed(this.fragment, (T1.j_2) obj);
            case 5:
                return BottomSheetFragmentRecommended.onStickerItemClick(this.fragment, (StickerModel) obj);
            case 6:
                return BottomSheetFragmentRecommended.onMoreTextArtAdClosed(this.fragment, (T1.j_2) obj);
            // Any id above 6 or below 0 lands here, so the argument must then be a String.
            default:
                return BottomSheetFragmentRecommended.onCarouselAdClick(this.fragment, (String) obj);
        }
    }
}
