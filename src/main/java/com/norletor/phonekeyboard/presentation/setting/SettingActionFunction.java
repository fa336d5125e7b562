/*
 * Adapts SettingFragment's static handlers to a one-argument invoke callback: each instance holds
 * a fragment and an opcode, and invoke forwards its argument to the handler that opcode selects,
 * returning whatever that handler returns.
 */
package com.norletor.phonekeyboard.presentation.setting;

import app.ads2.AdSession;

public final class SettingActionFunction implements L9.l_2 {
    public final int opcode;
    public final SettingFragment fragment;

    public SettingActionFunction(SettingFragment fragment, int opcode) {
        this.opcode = opcode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.opcode;
        SettingFragment settingFragment = this.fragment;
        // Opcodes 0 to 5 cast the argument to AdSession, and every other value, negatives
        // included, casts it to String and calls t. For example, opcode 6 given an AdSession
        // throws ClassCastException, so whoever creates the instance must pair the opcode with the
        // matching argument type.
        switch (i) {
            case 0:
                return SettingFragment.j(settingFragment, (AdSession) obj);
            case 1:
                return SettingFragment.k(settingFragment, (AdSession) obj);
            case 2:
                return SettingFragment.f(settingFragment, (AdSession) obj);
            case 3:
                return SettingFragment.c(settingFragment, (AdSession) obj);
            case 4:
                return SettingFragment.n(settingFragment, (AdSession) obj);
            case 5:
                return SettingFragment.i(settingFragment, (AdSession) obj);
            default:
                return SettingFragment.t(settingFragment, (String) obj);
        }
    }
}
