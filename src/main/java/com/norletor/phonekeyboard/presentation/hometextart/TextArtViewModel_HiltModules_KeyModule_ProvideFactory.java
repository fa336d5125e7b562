/*
 * Exposes KeyModule.provide as a factory. create always returns the one shared instance from
 * InstanceHolder, and get boxes provide's true result into a Boolean.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import dagger.internal.Factory;


public final class TextArtViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * The JVM initializes this once and thread-safely, when InstanceHolder is first accessed
         * through create.
         */
        private static final TextArtViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextArtViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static TextArtViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TextArtViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
