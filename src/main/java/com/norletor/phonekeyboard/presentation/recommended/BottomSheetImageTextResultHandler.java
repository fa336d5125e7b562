/*
 * Holds an ImageTextCategories and, when invoked with a d_2 value, hands both to putTextArtName
 * for id 0 or to putKaomojiName for any other id, returning that handler's result.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import F5.d_2;

import L9.l_2;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

public final class BottomSheetImageTextResultHandler implements l_2 {
    public final ImageTextCategories categories;
    /**
     * Fixed at construction, so a given instance always takes the same branch.
     */
    public final int id;

    public BottomSheetImageTextResultHandler(ImageTextCategories imageTextCategories, int id) {
        this.id = id;
        this.categories = imageTextCategories;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return BottomSheetFragmentRecommended.putTextArtName(this.categories, (d_2) obj);
            default:
                return BottomSheetFragmentRecommended.putKaomojiName(this.categories, (d_2) obj);
        }
    }
}
