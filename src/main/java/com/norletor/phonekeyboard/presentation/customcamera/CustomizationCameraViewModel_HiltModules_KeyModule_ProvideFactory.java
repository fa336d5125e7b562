/*
 * Factory<Boolean> that forwards to KeyModule.provide, so get always yields true.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import dagger.internal.Factory;

public final class CustomizationCameraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single instance held by InstanceHolder instead of allocating a new factory.
   */
  public static CustomizationCameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomizationCameraViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * JVM class initialization creates INSTANCE once, on first access of the holder, without
     * explicit locking.
     */
    private static final CustomizationCameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomizationCameraViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
