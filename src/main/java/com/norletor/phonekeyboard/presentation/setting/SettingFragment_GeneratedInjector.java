/*
 * Injection entry point that Hilt_SettingFragment casts its generated component to before
 * injecting.
 */
package com.norletor.phonekeyboard.presentation.setting;

public interface SettingFragment_GeneratedInjector {
    void injectSettingFragment(SettingFragment settingFragment);
}
