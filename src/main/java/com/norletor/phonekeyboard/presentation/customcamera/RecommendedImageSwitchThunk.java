/*
 * Captures one recommended image and its category so a callback taking an AdPlacementBuilder can
 * add parameters from both. Kind decides whether the camera fragment or the recommended-image
 * fragment supplies that logic.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import kotlin.jvm.functions.Function1;

import events.AdPlacementBuilder;

import com.norletor.phonekeyboard.presentation.customcamera.recommendedimage.CustomizationRecommendedImageFragment;

public final class RecommendedImageSwitchThunk implements Function1 {
	public final int kind;
	/**
	 * Image and category are always passed together, in that order, to whichever handler runs.
	 */
	public final RecommendedCategoryModel.RecommendedImageModel image;
	public final RecommendedCategoryModel category;

	public RecommendedImageSwitchThunk(RecommendedCategoryModel.RecommendedImageModel image, RecommendedCategoryModel category, int kind) {
		this.kind = kind;
		this.image = image;
		this.category = category;
	}

	@Override
	public final Object invoke(Object obj) {
		int k = this.kind;
		RecommendedCategoryModel.RecommendedImageModel image = this.image;
		RecommendedCategoryModel category = this.category;
		switch (k) {
			case 0: return CustomizationCameraFragment.addRecommendedImageParams(image, category, (AdPlacementBuilder) obj);
			// Any kind other than 0 routes to CustomizationRecommendedImageFragment.
			default: return CustomizationRecommendedImageFragment.addPlacementParams(image, category, (AdPlacementBuilder) obj);
		}
	}
}
