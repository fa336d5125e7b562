/*
 * Turns a View click into a call to one of two static handlers, passing the captured target and
 * the clicked view.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import android.view.View;

import binding.KeyboardType;

public final class CameraFragmentClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public CameraFragmentClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				CustomizationCameraFragment.onTypeClick((KeyboardType) target, view);
				return;
			// Any kind but 0 needs the target to be a CustomizationColorAdapter; otherwise the
			// cast throws.
			default:
				CustomizationColorAdapter.onItemClick((CustomizationColorAdapter) target, view);
				return;
		}
	}
}
