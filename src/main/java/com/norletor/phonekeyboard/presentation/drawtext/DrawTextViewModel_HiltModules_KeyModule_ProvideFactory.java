/*
 * Offers KeyModule's constant through Dagger's Factory interface. get boxes the boolean from
 * provide, which calls DrawTextViewModel_HiltModules.KeyModule.provide, so each call yields true.
 * create returns one shared instance from InstanceHolder.
 */
package com.norletor.phonekeyboard.presentation.drawtext;

import dagger.internal.Factory;

public final class DrawTextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrawTextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrawTextViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final DrawTextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrawTextViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
