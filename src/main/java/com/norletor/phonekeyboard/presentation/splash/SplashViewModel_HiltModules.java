/*
 * Holds the two Hilt module shapes for SplashViewModel: an abstract binding from SplashViewModel
 * to ViewModel, and a key module whose provide always returns true.
 */
package com.norletor.phonekeyboard.presentation.splash;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
    private SplashViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SplashViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
