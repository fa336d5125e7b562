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
		// Presized to the image count. The default of 10 applies only when the iterable is not a
		// collection.
		ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
		for (RecommendedImageCategory.RecommendedImage recommendedImage : images) {
			// Mask 1 makes the first parameter take its declared default, so the 0 passed is
			// ignored.
			arrayList.add(new RecommendedCategoryModel.RecommendedImageModel(0, recommendedImage));
		}
		// Mask 8 gives the fourth parameter its default. An empty image list yields an empty model
		// list.
		return new RecommendedCategoryModel(categoryId, categoryName, arrayList, false, false);
	}
}
