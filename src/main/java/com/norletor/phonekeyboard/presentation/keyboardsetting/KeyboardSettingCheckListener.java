/*
 * A checked-change listener that passes the button and its new state to a static handler chosen by
 * caseId. Cases 0 to 2 go to KeyboardSettingFragment handlers, while cases 3, 4 and any other
 * value go to SettingFragment setupView handlers, so one class serves toggles on both screens.
 * Nothing else is captured, so each handler gets only the button and isChecked.
 */
package com.norletor.phonekeyboard.presentation.keyboardsetting;

import android.widget.CompoundButton;

import com.norletor.phonekeyboard.presentation.setting.SettingFragment;

public final class KeyboardSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseId;

    public KeyboardSettingCheckListener(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.caseId) {
            case 0:
                KeyboardSettingFragment.onSwitchChanged(compoundButton, isChecked);
                return;
            case 1:
                KeyboardSettingFragment.onCheckboxChanged(compoundButton, isChecked);
                return;
            case 2:
                KeyboardSettingFragment.onToggleChanged(compoundButton, isChecked);
                return;
            case 3:
                SettingFragment.setupView$lambda$11(compoundButton, isChecked);
                return;
            case 4:
                SettingFragment.setupView$lambda$13(compoundButton, isChecked);
                return;
            // Case 5 and any value outside 0 to 4 share this SettingFragment handler.
            default:
                SettingFragment.setupView$lambda$2(compoundButton, isChecked);
                return;
        }
    }
}
