/*
 * Factory whose get always returns Boolean true from KeyModule.provide, exposed through one shared
 * instance.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import dagger.internal.Factory;

public final class ThemeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    /**
     * Holder idiom: INSTANCE is created on the first create call, when InstanceHolder loads, and
     * class initialization keeps it to one thread-safe instance.
     */
    public static final class InstanceHolder {
        private static final ThemeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThemeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static ThemeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ThemeDetailViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
