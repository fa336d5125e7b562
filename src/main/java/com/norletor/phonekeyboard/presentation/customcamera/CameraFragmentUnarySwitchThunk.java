/*
 * Gives CustomizationCameraFragment one Function1 type for eight callbacks, ranging from color
 * picks and font clicks to list loading and AdSession events. Kind picks the static handler, and
 * the fragment is always passed as the first argument.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import kotlin.jvm.functions.Function1;

import app.ads2.AdSession;

import java.util.List;

// One-argument callbacks of CustomizationCameraFragment, selected by kind.
public final class CameraFragmentUnarySwitchThunk implements Function1 {
	/**
	 * The cases cover 0 to 7. Every value that is not 0 to 6 reaches the onAdFinished handler.
	 */
	public final int kind;
	public final CustomizationCameraFragment fragment;

	public CameraFragmentUnarySwitchThunk(CustomizationCameraFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		int k = this.kind;
		CustomizationCameraFragment ctx = this.fragment;
		switch (k) {
			case 0: return CustomizationCameraFragment.onColorPickIntent(ctx, (ColorModel) obj);
			case 1: return CustomizationCameraFragment.handleRecommendedCategory(ctx, (RecommendedCategoryModel) obj);
			case 2: return CustomizationCameraFragment.handleFontClick(ctx, (String) obj);
			// Passed on as a boxed Integer, so a null argument reaches the handler as null and is
			// not unboxed here.
			case 3: return CustomizationCameraFragment.onIndexSelected(ctx, (Integer) obj);
			// The raw List cast does not check element types.
			case 4: return CustomizationCameraFragment.onListLoaded(ctx, (List) obj);
			case 5: return CustomizationCameraFragment.onAdLoaded(ctx, (AdSession) obj);
			case 6: return CustomizationCameraFragment.onAdDismissed(ctx, (AdSession) obj);
			default: return CustomizationCameraFragment.onAdFinished(ctx, (AdSession) obj);
		}
	}
}
