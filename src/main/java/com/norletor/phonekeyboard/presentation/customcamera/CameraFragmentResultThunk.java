/*
 * Lets a stored KeyboardType add capture or apply event parameters to the AdPlacementBuilder that
 * invoke receives.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import kotlin.jvm.functions.Function1;

import binding.KeyboardType;

import events.AdPlacementBuilder;

public final class CameraFragmentResultThunk implements Function1 {
	public final int kind;
	public final KeyboardType target;

	public CameraFragmentResultThunk(KeyboardType target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object obj) {
		// The cast happens before the switch, so both kinds require an AdPlacementBuilder
		// argument.
		AdPlacementBuilder r = (AdPlacementBuilder) obj;
		switch (this.kind) {
			case 0:
				return CustomizationCameraFragment.addCaptureEventParams(this.target, r);
			default:
				return CustomizationCameraFragment.addApplyEventParams(this.target, r);
		}
	}
}
