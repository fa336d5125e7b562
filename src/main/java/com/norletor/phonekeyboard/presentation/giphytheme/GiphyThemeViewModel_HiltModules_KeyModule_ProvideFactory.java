/*
 * Dagger factory for the key module's Boolean. get and provide both delegate to KeyModule.provide,
 * so each returns true. create hands out one shared instance, which is built when InstanceHolder
 * is first used.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class GiphyThemeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiphyThemeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiphyThemeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * JVM class initialization creates this once, on the first call to create.
     */
    private static final GiphyThemeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiphyThemeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
