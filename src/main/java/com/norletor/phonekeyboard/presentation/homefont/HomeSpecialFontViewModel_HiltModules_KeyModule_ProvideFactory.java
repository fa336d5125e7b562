/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>, reached through a single lazily created
 * instance.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import dagger.internal.Factory;

public final class HomeSpecialFontViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from provide() into a Boolean on each call.
    return provide();
  }

  public static HomeSpecialFontViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeSpecialFontViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final HomeSpecialFontViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSpecialFontViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
