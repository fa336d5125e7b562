/*
 * Exposes KeyModule.provide as a Dagger factory that always yields true, boxed by get.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import dagger.internal.Factory;


public final class ThemeResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    @Override
    public Boolean get() {
        return provide();
    }

    public static ThemeResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ThemeResultViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class is initialized on first access from create, so the single shared instance
     * is built lazily and without locking, under the JVM's class initialization rules.
     */
    public static final class InstanceHolder {
        private static final ThemeResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThemeResultViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
