/*
 * Shared factory instance that hands out the StickerDetailViewModel key value; provide delegates
 * to KeyModule.provide, and get returns that value boxed as a Boolean.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import dagger.internal.Factory;

public final class StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return StickerDetailViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * Lazy holder: the JVM initializes this nested class, and with it INSTANCE, on the first
     * create call, and guarantees this happens exactly once across threads.
     */
    public static final class InstanceHolder {
        private static final StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StickerDetailViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
