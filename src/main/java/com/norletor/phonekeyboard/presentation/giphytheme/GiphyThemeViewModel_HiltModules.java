/*
 * Hilt module parts for GiphyThemeViewModel: KeyModule.provide always returns true, and
 * BindsModule binds the concrete view model to ViewModel.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import androidx.lifecycle.ViewModel;

public final class GiphyThemeViewModel_HiltModules {
  private GiphyThemeViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GiphyThemeViewModel vm);
  }
}
