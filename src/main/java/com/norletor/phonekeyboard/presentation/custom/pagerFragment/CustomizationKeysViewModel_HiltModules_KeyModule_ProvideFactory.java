/*
 * Factory that exposes KeyModule.provide through dagger.internal.Factory, with one shared instance
 * reached through create.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import dagger.internal.Factory;

public final class CustomizationKeysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into Boolean so that it fits the Factory's object-returning
    // get.
    return provide();
  }

  public static CustomizationKeysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates straight to KeyModule.provide, so this always yields whatever that constant is.
   */
  public static boolean provide() {
    return CustomizationKeysViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily and thread-safely, the first time create reads it.
   */
  public static final class InstanceHolder {
    private static final CustomizationKeysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomizationKeysViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
