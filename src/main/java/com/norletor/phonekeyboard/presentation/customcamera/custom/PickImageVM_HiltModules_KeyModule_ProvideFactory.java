/*
 * Exposes KeyModule's constant through Dagger's Factory interface. get boxes the boolean from
 * provide, and provide delegates to PickImageVM_HiltModules.KeyModule, so each call yields true.
 * create returns one shared instance kept in InstanceHolder.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom;

import dagger.internal.Factory;

public final class PickImageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PickImageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickImageVM_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PickImageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickImageVM_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
