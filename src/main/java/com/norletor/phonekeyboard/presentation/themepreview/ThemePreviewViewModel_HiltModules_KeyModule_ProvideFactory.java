/*
 * Dagger factory that always yields true by delegating to KeyModule.provide. create hands out one
 * shared instance instead of building a new one.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import dagger.internal.Factory;


public final class ThemePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThemePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThemePreviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the shared instance only when create first reads INSTANCE, and JVM
   * class initialization ensures that happens once.
   */
  public static final class InstanceHolder {
    private static final ThemePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThemePreviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
