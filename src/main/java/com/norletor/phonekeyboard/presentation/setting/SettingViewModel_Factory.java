/*
 * Dagger factory for SettingViewModel, which takes no dependencies. create returns one shared
 * factory, while get builds a new view model on each call.
 */
package com.norletor.phonekeyboard.presentation.setting;

import dagger.internal.Factory;


public final class SettingViewModel_Factory implements Factory {
    @Override
    public SettingViewModel get() {
        return newInstance();
    }

    public static SettingViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SettingViewModel newInstance() {
        return new SettingViewModel();
    }

    /**
     * This holder class delays building the shared factory until create is first called.
     */
    public static final class InstanceHolder {
        private static final SettingViewModel_Factory INSTANCE = new SettingViewModel_Factory();

        private InstanceHolder() {
        }
    }
}
