/*
 * Holds two Hilt modules for ThemeResultViewModel: one binds it as a ViewModel, and the other
 * provides a flag that is always true.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import androidx.lifecycle.ViewModel;

public final class ThemeResultViewModel_HiltModules {
    private ThemeResultViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(ThemeResultViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }
}
