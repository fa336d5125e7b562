/*
 * Declares two Hilt modules for CustomizationRecommendedImageViewModel. BindsModule maps the view
 * model to ViewModel, and KeyModule's provide always returns true. Private constructors stop any
 * of these classes from being instantiated.
 */
package com.norletor.phonekeyboard.presentation.customcamera.recommendedimage;

import androidx.lifecycle.ViewModel;

public final class CustomizationRecommendedImageViewModel_HiltModules {
  private CustomizationRecommendedImageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CustomizationRecommendedImageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
