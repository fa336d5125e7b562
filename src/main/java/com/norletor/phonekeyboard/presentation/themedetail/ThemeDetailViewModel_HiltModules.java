/*
 * Hilt module pair for ThemeDetailViewModel. KeyModule supplies a constant true, and BindsModule
 * declares ThemeDetailViewModel bound as a ViewModel; private constructors block instantiation.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import androidx.lifecycle.ViewModel;

public final class ThemeDetailViewModel_HiltModules {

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

        public abstract ViewModel binds(ThemeDetailViewModel themeDetailViewModel);
    }

    private ThemeDetailViewModel_HiltModules() {
    }
}
