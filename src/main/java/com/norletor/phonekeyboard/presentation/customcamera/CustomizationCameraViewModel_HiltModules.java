/*
 * Groups two nested holders for CustomizationCameraViewModel: an abstract binding that exposes it
 * as a ViewModel, and a key provider that always returns true.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import androidx.lifecycle.ViewModel;

public final class CustomizationCameraViewModel_HiltModules {
  private CustomizationCameraViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CustomizationCameraViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
