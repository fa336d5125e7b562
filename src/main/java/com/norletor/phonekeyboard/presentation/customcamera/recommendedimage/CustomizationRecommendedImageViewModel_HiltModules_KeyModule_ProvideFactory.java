/*
 * Publishes KeyModule's flag through Dagger's Factory interface. get boxes the result of provide,
 * which calls CustomizationRecommendedImageViewModel_HiltModules.KeyModule.provide, so it always
 * yields true. create returns a single shared instance held by InstanceHolder, which the JVM
 * builds on first use.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage;

import dagger.internal.Factory;

public final class CustomizationRecommendedImageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomizationRecommendedImageViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomizationRecommendedImageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final CustomizationRecommendedImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomizationRecommendedImageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
