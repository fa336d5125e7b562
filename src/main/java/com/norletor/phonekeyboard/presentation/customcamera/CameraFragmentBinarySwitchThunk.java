/*
 * Wraps a CustomizationCameraFragment as a Function2. Its two arguments are cast and forwarded,
 * after the fragment, to the static handler chosen by kind.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import kotlin.jvm.functions.Function2;

// Two-argument callbacks of CustomizationCameraFragment, selected by kind.
public final class CameraFragmentBinarySwitchThunk implements Function2 {
	public final int kind;
	public final CustomizationCameraFragment fragment;

	public CameraFragmentBinarySwitchThunk(CustomizationCameraFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int k = this.kind;
		CustomizationCameraFragment ctx = this.fragment;
		switch (k) {
			case 0: return CustomizationCameraFragment.onRecommendedImageClick(ctx, (RecommendedCategoryModel) obj, (RecommendedCategoryModel.RecommendedImageModel) obj2);
			// Every kind other than 0 takes this branch. A null Boolean still passes the cast and
			// reaches the handler as null.
			default: return CustomizationCameraFragment.onItemToggled(ctx, (String) obj, (Boolean) obj2);
		}
	}
}
