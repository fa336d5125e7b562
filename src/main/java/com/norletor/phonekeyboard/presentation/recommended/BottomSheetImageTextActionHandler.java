/*
 * Captures a fragment and an ImageTextCategories so that a later one-argument callback can pass
 * both, along with its T1.j_2 argument, to onTextArtAdClicked for id 0 or to onKaomojiAdClicked.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import L9.l_2;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

public final class BottomSheetImageTextActionHandler implements l_2 {
    public final BottomSheetFragmentRecommended fragment;
    public final ImageTextCategories categories;
    public final int id;

    public BottomSheetImageTextActionHandler(BottomSheetFragmentRecommended bottomSheetFragmentRecommended, ImageTextCategories imageTextCategories, int id) {
        this.id = id;
        this.fragment = bottomSheetFragmentRecommended;
        this.categories = imageTextCategories;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return BottomSheetFragmentRecommended.onTextArtAdClicked(this.fragment, this.categories, (T1.j_2) obj);
            // Every id other than 0 reaches the kaomoji handler, so the same stored category
            // object serves both paths.
            default:
                return BottomSheetFragmentRecommended.onKaomojiAdClicked(this.fragment, this.categories, (T1.j_2) obj);
        }
    }
}
