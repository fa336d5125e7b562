/*
 * Hilt module pair for HomeThemeViewModel. KeyModule supplies a constant true, and BindsModule
 * declares HomeThemeViewModel bound as a ViewModel; private constructors block instantiation.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import androidx.lifecycle.ViewModel;

public final class HomeThemeViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(HomeThemeViewModel homeThemeViewModel);
    }

    private HomeThemeViewModel_HiltModules() {
    }
}
