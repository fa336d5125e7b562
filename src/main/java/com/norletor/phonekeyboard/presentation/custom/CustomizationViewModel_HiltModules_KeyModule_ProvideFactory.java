/*
 * Dagger factory for KeyModule's boolean. create returns one shared instance, and get boxes the
 * true returned by CustomizationViewModel_HiltModules.KeyModule.provide.
 */
package com.norletor.phonekeyboard.presentation.custom;

import dagger.internal.Factory;


public final class CustomizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static CustomizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {

    return CustomizationViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  /**
   * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, which the first call to
   * create triggers.
   */
  public static final class InstanceHolder {
    private static final CustomizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomizationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
