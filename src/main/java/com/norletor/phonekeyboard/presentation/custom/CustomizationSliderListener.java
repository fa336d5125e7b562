/*
 * Slider change listener that covers four slider handlers of CustomizationFragment. onValueChange
 * casts the source to Slider, and onSliderChange dispatches on id to sliderListener$lambda$0
 * through $3.
 */
package com.norletor.phonekeyboard.presentation.custom;

import com.google.android.material.slider.Slider;

import sliderlistener.OnChangeListener;

public final class CustomizationSliderListener implements OnChangeListener {
    public final int id;
    public final CustomizationFragment fragment;

    public CustomizationSliderListener(CustomizationFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        int id = this.id;
        // A source that is not a Slider throws ClassCastException here, before any handler runs.
        onSliderChange((Slider) obj, f, z);
    }

    /**
     * Can be called directly with a Slider, which skips the cast in onValueChange; the value and
     * the flag are passed through unchanged.
     */
    public final void onSliderChange(Slider slider, float f, boolean z) {
        switch (this.id) {
            case 0:
                CustomizationFragment.sliderListener$lambda$0(this.fragment, slider, f, z);
                return;
            case 1:
                CustomizationFragment.sliderListener$lambda$1(this.fragment, slider, f, z);
                return;
            case 2:
                CustomizationFragment.sliderListener$lambda$2(this.fragment, slider, f, z);
                return;
            // Ids 3 and above, and any negative id, reach the fourth handler.
            default:
                CustomizationFragment.sliderListener$lambda$3(this.fragment, slider, f, z);
                return;
        }
    }
}
