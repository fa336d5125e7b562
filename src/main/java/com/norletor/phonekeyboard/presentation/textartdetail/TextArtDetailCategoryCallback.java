/*
 * Callback that carries both an ImageTextCategories and a TextArtDetailFragment. It hands them,
 * with the call's argument, to one of four static fragment methods chosen by the action code.
 */
package com.norletor.phonekeyboard.presentation.textartdetail;

import kotlin.jvm.functions.Function1;

import params.AdPlacementBuilder;
import app.ads2.AdSession;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

public final class TextArtDetailCategoryCallback implements Function1 {
    public final int action;
    public final ImageTextCategories categories;
    public final TextArtDetailFragment fragment;

    /**
     * The two constructors differ only in parameter order. Both set all three fields, so either
     * one yields the same behaviour.
     */
    public TextArtDetailCategoryCallback(ImageTextCategories imageTextCategories, TextArtDetailFragment textArtDetailFragment, int action) {
        this.action = action;
        this.categories = imageTextCategories;
        this.fragment = textArtDetailFragment;
    }

    public TextArtDetailCategoryCallback(TextArtDetailFragment textArtDetailFragment, ImageTextCategories imageTextCategories, int action) {
        this.action = action;
        this.fragment = textArtDetailFragment;
        this.categories = imageTextCategories;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.action;
        ImageTextCategories imageTextCategories = this.categories;
        TextArtDetailFragment textArtDetailFragment = this.fragment;
        // Code 0 expects an AdPlacementBuilder argument. Codes 1, 2 and the default expect an
        // AdSession, so passing the other type throws ClassCastException.
        switch (action) {
            case 0:
                return TextArtDetailFragment.fillPlacementTitle(imageTextCategories, textArtDetailFragment, (AdPlacementBuilder) obj);
            case 1:
                return TextArtDetailFragment.openCategoryDetail(imageTextCategories, textArtDetailFragment, (AdSession) obj);
            case 2:
                return TextArtDetailFragment.openMoreTextArtDetail(imageTextCategories, textArtDetailFragment, (AdSession) obj);
            // Code 3 and any unlisted code go to applyCategoryAndShowSuccess.
            default:
                return TextArtDetailFragment.applyCategoryAndShowSuccess(imageTextCategories, textArtDetailFragment, (AdSession) obj);
        }
    }
}
