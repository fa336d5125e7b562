/*
 * Converts a RecommendedImageCategory into a RecommendedCategoryModel. It copies the id and name
 * and wraps each image, in order, in a RecommendedImageModel.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import com.norletor.phonekeyboard.service.keyboard.model.RecommendedImageCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class RecommendedCategoryModelKt {

	public static final RecommendedCategoryModel toRecommendedCategoryModel(RecommendedImageCategory category) {
		Intrinsics.checkNotNullParameter(category, "<this>");
		String categoryId = category.getCategoryId();
		String categoryName = category.getCategoryName();
		List<RecommendedImageCategory.RecommendedImage> images = category.getImages();
		// A List is a Collection, so the capacity equals the image count; three images give
		// capacity 3, and the fallback of 10 is not used here.
		ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
		for (RecommendedImageCategory.RecommendedImage recommendedImage : images) {
			// The first parameter is given its declared default of -1, not the gallery type 0.
			arrayList.add(new RecommendedCategoryModel.RecommendedImageModel(-1, recommendedImage));
		}
		// Both boolean flags start false for every converted category.
		return new RecommendedCategoryModel(categoryId, categoryName, arrayList, false, false);
	}
}
