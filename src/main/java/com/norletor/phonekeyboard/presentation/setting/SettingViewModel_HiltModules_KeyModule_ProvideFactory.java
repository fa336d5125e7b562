package com.norletor.phonekeyboard.presentation.setting;

import V7.c_2;

/**
 * A stateless singleton: get() boxes the constant true from KeyModule.provide.
 */
public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements c_2 {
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

    public static final class InstanceHolder {
        /**
         * The holder idiom creates this instance lazily and without locking on the first create()
         * call.
         */
        private static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
