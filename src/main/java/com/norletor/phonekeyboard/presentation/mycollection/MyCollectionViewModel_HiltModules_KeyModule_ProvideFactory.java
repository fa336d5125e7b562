/*
 * Exposes KeyModule's true flag as a Factory. create returns one shared instance kept in a lazily
 * loaded holder class, and get boxes the result of provide, so every call yields Boolean.TRUE.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

import dagger.internal.Factory;


public final class MyCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * Initialized on first access to InstanceHolder, which the JVM's class initialization
         * makes thread-safe without locking.
         */
        private static final MyCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCollectionViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static MyCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MyCollectionViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
