/*
 * Dagger factory for CustomizationRecommendedImageViewModel, which takes no dependencies. create
 * always returns the same factory, while get and newInstance construct a new view model on each
 * call.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage;

import dagger.internal.Factory;

public final class CustomizationRecommendedImageViewModel_Factory implements Factory<CustomizationRecommendedImageViewModel> {
  @Override
  public CustomizationRecommendedImageViewModel get() {
    return newInstance();
  }

  public static CustomizationRecommendedImageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomizationRecommendedImageViewModel newInstance() {
    return new CustomizationRecommendedImageViewModel();
  }

  /**
   * Holds the single factory, which the JVM creates only on first access to this class, so the
   * first create call builds it.
   */
  public static final class InstanceHolder {
    private static final CustomizationRecommendedImageViewModel_Factory INSTANCE = new CustomizationRecommendedImageViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
