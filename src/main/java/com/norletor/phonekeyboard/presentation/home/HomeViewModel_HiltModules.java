/*
 * Declares Hilt module shapes for HomeViewModel: an abstract binding of the view model as a
 * ViewModel, and a key module whose provide always returns true.
 */
package com.norletor.phonekeyboard.presentation.home;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
