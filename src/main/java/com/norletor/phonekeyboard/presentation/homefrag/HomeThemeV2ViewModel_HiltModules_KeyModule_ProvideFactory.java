/*
 * Dagger factory for the constant of KeyModule. get and provide both return the true that
 * HomeThemeV2ViewModel_HiltModules.KeyModule gives. create always returns the single instance that
 * InstanceHolder builds when that holder class is first loaded.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import dagger.internal.Factory;

public final class HomeThemeV2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeThemeV2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeThemeV2ViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final HomeThemeV2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeThemeV2ViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
