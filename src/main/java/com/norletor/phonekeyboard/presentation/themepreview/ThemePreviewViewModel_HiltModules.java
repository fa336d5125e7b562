/*
 * Hilt module holders for ThemePreviewViewModel. BindsModule maps the view model to ViewModel, and
 * KeyModule supplies the true flag that ThemePreviewViewModel_HiltModules_KeyModule_ProvideFactory
 * returns.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import androidx.lifecycle.ViewModel;

public final class ThemePreviewViewModel_HiltModules {
  private ThemePreviewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ThemePreviewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
