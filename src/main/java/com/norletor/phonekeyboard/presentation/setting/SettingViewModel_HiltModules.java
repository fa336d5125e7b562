/*
 * Hilt module holders for SettingViewModel: KeyModule's provide always returns true, and
 * BindsModule declares the view model as a ViewModel binding. Their private constructors keep both
 * from being instantiated.
 */
package com.norletor.phonekeyboard.presentation.setting;

import androidx.lifecycle.ViewModel;

public final class SettingViewModel_HiltModules {
    private SettingViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SettingViewModel vm);
    }
}
