/*
 * Exposes KeyModule's constant true through a factory. The create method returns one shared
 * instance held by InstanceHolder, which is built the first time that holder class is initialized.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import dagger.internal.Factory;


public final class RecommendedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to Boolean, which is always true.
    return provide();
  }

  public static RecommendedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecommendedViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final RecommendedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
