/*
 * Holds the Hilt modules for HomeViewModel. BindsModule binds the view model as a ViewModel, and
 * KeyModule's provide always returns true.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(HomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
