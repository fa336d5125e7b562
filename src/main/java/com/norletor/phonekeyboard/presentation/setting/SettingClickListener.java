/*
 * Routes view clicks to SettingFragment's static click handlers, so one listener class can serve
 * several buttons by holding the fragment plus an opcode that picks the handler at click time.
 */
package com.norletor.phonekeyboard.presentation.setting;

import android.view.View;

public final class SettingClickListener implements android.view.View.OnClickListener {
    public final int opcode;
    public final SettingFragment fragment;

    public SettingClickListener(SettingFragment fragment, int opcode) {
        this.opcode = opcode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.opcode;
        SettingFragment settingFragment = this.fragment;
        // Opcodes 0 to 4 each select their own handler, and any other value falls through to q, so
        // opcodes 5 and 99 behave the same. The clicked view is passed along unchanged.
        switch (i) {
            case 0:
                SettingFragment.m(settingFragment, view);
                return;
            case 1:
                SettingFragment.y(settingFragment, view);
                return;
            case 2:
                SettingFragment.x(settingFragment, view);
                return;
            case 3:
                SettingFragment.s(settingFragment, view);
                return;
            case 4:
                SettingFragment.g(settingFragment, view);
                return;
            default:
                SettingFragment.q(settingFragment, view);
                return;
        }
    }
}
