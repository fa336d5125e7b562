/*
 * Slider change listener that casts its source to a Material Slider. It passes the slider, the new
 * value and the from-user flag, together with the stored fragment and AdPlacement, to
 * prefSliderListener$lambda.
 */
package com.norletor.phonekeyboard.presentation.custom;

import com.google.android.material.slider.Slider;

import binding.AdPlacement;

import sliderlistener.OnChangeListener;

public final class CustomizationPrefSliderListener implements OnChangeListener {
	public final CustomizationFragment fragment;
	public final AdPlacement listener;

	/**
	 * The constructor takes the placement first and the fragment second, the reverse of the
	 * handler's argument order.
	 */
	public CustomizationPrefSliderListener(AdPlacement adPlacementBuilder, CustomizationFragment customizationFragment) {
		this.fragment = customizationFragment;
		this.listener = adPlacementBuilder;
	}

	@Override
	public final void onValueChange(Object obj, float f, boolean z) {
		Slider slider = (Slider) obj;
		CustomizationFragment.prefSliderListener$lambda(this.fragment, this.listener, slider, f, z);
	}
}
