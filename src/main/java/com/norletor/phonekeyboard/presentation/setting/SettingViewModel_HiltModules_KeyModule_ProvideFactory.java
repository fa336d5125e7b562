/*
 * Dagger factory for the settings view model key flag. get and the static provide both forward to
 * KeyModule.provide, so they always yield true, and create returns one lazily built shared
 * instance.
 */
package com.norletor.phonekeyboard.presentation.setting;

import dagger.internal.Factory;


public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    public static SettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SettingViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The JVM loads this class only when create first runs, so the instance is built once without
     * explicit locking.
     */
    public static final class InstanceHolder {
        private static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
