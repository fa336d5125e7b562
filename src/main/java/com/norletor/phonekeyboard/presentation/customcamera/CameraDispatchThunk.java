/*
 * Adapts three callbacks that need a captured object to Function1. The stored target is passed
 * along with the call's argument. Kind chooses between running a Function0 after an AdSession and
 * adding placement parameters from a color model or from an adapter.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ads2.AdSession;

import events.AdPlacementBuilder;

public final class CameraDispatchThunk implements Function1 {
	public final int kind;
	public final Object target;

	public CameraDispatchThunk(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				return CustomizationCameraFragment$setupView$1$7$2$1$1$1.runCallback((Function0) this.target, (AdSession) obj);
			case 1:
				return CustomizationCameraFragment.addColorParams((ColorModel) this.target, (AdPlacementBuilder) obj);
			// Every kind other than 0 or 1 expects the target to be a RecommendedAdapter.
			default:
				return RecommendedAdapter.addCategoryPlacement((RecommendedAdapter) this.target, (AdPlacementBuilder) obj);
		}
	}
}
