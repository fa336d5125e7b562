/*
 * Applies an ImageTextCategories to an AdPlacementBuilder. Index 0 adds the kaomoji name parameter
 * through HomeKaomojiFragment, any other index applies the text art placement through
 * HomeTextArtFragment, and the call's result is returned.
 */
package com.norletor.phonekeyboard.presentation.homekaomoji;

import function.Function1;
import placement.AdPlacementBuilder;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;
import com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtFragment;

public final class ImageTextCategoriesConsumer implements Function1 {
    public final ImageTextCategories categories;
    /**
     * Chooses which fragment's placement logic runs. The argument is cast to AdPlacementBuilder in
     * both cases, so any other type throws ClassCastException.
     */
    public final int index;

    public ImageTextCategoriesConsumer(ImageTextCategories categories, int index) {
        this.index = index;
        this.categories = categories;
    }

    @Override // function.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return HomeKaomojiFragment.addKaomojiNameParam(this.categories, (AdPlacementBuilder) obj);
            default:
                return HomeTextArtFragment.applyTextArtPlacement(this.categories, (AdPlacementBuilder) obj);
        }
    }
}
