/*
 * Factory whose get always yields Boolean true from KeyModule.provide, shared as a single lazily
 * created instance.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import dagger.internal.Factory;

public final class HomeThemeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    /**
     * Holder idiom: INSTANCE is built when create first touches InstanceHolder, and class
     * initialization makes that thread-safe.
     */
    public static final class InstanceHolder {
        private static final HomeThemeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeThemeViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static HomeThemeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return HomeThemeViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
