/*
 * Receives slider value changes and passes the captured settings binding, the slider, the new
 * value and the fromUser flag to one of four KeyboardSettingFragment setupView handlers chosen by
 * caseId. onValueChange is the entry point from the generic listener interface: it casts its
 * untyped source to a Material Slider and hands off to onSliderValueChange, where the switch runs.
 */
package com.norletor.phonekeyboard.presentation.keyboardsetting;

import com.google.android.material.slider.Slider;

import binding.FragmentKeyboardSettingBinding;

import sliders.OnValueChangeListener;

public final class KeyboardSettingSliderListener implements OnValueChangeListener {
    public final int caseId;
    public final FragmentKeyboardSettingBinding binding;

    public KeyboardSettingSliderListener(FragmentKeyboardSettingBinding fragmentKeyboardSettingBinding, int caseId) {
        this.caseId = caseId;
        this.binding = fragmentKeyboardSettingBinding;
    }

    @Override
    public final void onValueChange(Object slider, float value, boolean fromUser) {
        // A source that is not a Slider fails here with a ClassCastException before any handler
        // runs.
        onSliderValueChange((Slider) slider, value, fromUser);
    }

    public final void onSliderValueChange(Slider slider, float value, boolean fromUser) {
        switch (this.caseId) {
            case 0:
                KeyboardSettingFragment.setupView$lambda$10$lambda$5(this.binding, slider, value, fromUser);
                return;
            case 1:
                KeyboardSettingFragment.setupView$lambda$10$lambda$9(this.binding, slider, value, fromUser);
                return;
            case 2:
                KeyboardSettingFragment.setupView$lambda$12$lambda$11(this.binding, slider, value, fromUser);
                return;
            // Case 3 and any value outside 0 to 3 share this last handler.
            default:
                KeyboardSettingFragment.setupView$lambda$14$lambda$13(this.binding, slider, value, fromUser);
                return;
        }
    }
}
