/*
 * Holds the Hilt module shapes for CustomizationViewModel: BindsModule maps it to ViewModel, and
 * KeyModule.provide always returns true.
 */
package com.norletor.phonekeyboard.presentation.custom;

import androidx.lifecycle.ViewModel;

public final class CustomizationViewModel_HiltModules {
  private CustomizationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CustomizationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {

      return true;
    }
  }
}
