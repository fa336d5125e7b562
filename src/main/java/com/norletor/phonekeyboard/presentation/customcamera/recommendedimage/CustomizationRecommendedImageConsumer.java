/*
 * Adapts three CustomizationRecommendedImageFragment static handlers to a one-argument Kotlin
 * function. The constructor's index picks the handler, invoke casts the argument to that handler's
 * parameter type, and the handler's result is returned as is.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage;

import kotlin.jvm.functions.Function1;

import com.norletor.phonekeyboard.presentation.customcamera.RecommendedCategoryModel;

public final class CustomizationRecommendedImageConsumer implements Function1 {
    public final int index;
    public final CustomizationRecommendedImageFragment customizationRecommendedImageFragment;

    @Override
    public final Object invoke(Object obj) {
        CustomizationRecommendedImageFragment customizationRecommendedImageFragment = this.customizationRecommendedImageFragment;
        // Index 0 sends the String to cropDownloadedImage and index 1 sends it to cropLocalImage.
        // Any other index expects a RecommendedCategoryModel, so a mismatched argument throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return CustomizationRecommendedImageFragment.cropDownloadedImage(customizationRecommendedImageFragment, (String) obj);
            case 1:
                return CustomizationRecommendedImageFragment.cropLocalImage(customizationRecommendedImageFragment, (String) obj);
            default:
                return CustomizationRecommendedImageFragment.submitCategoryImages(customizationRecommendedImageFragment, (RecommendedCategoryModel) obj);
        }
    }

    public CustomizationRecommendedImageConsumer(CustomizationRecommendedImageFragment customizationRecommendedImageFragment, int i) {
        this.index = i;
        this.customizationRecommendedImageFragment = customizationRecommendedImageFragment;
    }
}
