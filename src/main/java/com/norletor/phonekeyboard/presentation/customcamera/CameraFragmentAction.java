/*
 * Binds a CustomizationCameraFragment to one of five static handlers so the fragment can hand them
 * out as Function0 callbacks. Each instance always calls the same handler with the fragment it was
 * built with.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import kotlin.jvm.functions.Function0;

// No-argument callbacks of CustomizationCameraFragment, selected by kind.
public final class CameraFragmentAction implements Function0 {
	public final int kind;
	public final CustomizationCameraFragment fragment;

	public CameraFragmentAction(CustomizationCameraFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		CustomizationCameraFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				return CustomizationCameraFragment.onCloseClick(fragment);
			case 1:
				return CustomizationCameraFragment.onRetryClick(fragment);
			case 2:
				return CustomizationCameraFragment.openMainActivity(fragment);
			case 3:
				return CustomizationCameraFragment.onCaptureClick(fragment);
			// Kind 4, and any value outside 0 to 3, runs the permission handler.
			default:
				return CustomizationCameraFragment.handleCameraPermission(fragment);
		}
	}
}
