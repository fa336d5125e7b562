/*
 * Holds two nested modules for TextArtViewModel. BindsModule declares binding it as a ViewModel,
 * and KeyModule's provide returns true as its key entry. Private constructors block instantiation.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import androidx.lifecycle.ViewModel;

public final class TextArtViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(TextArtViewModel textArtViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private TextArtViewModel_HiltModules() {
    }
}
