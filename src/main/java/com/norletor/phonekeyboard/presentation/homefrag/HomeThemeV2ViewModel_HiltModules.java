/*
 * Groups the Hilt modules for HomeThemeV2ViewModel. BindsModule exposes the view model as a
 * ViewModel, and KeyModule supplies a constant true through provide.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import androidx.lifecycle.ViewModel;

public final class HomeThemeV2ViewModel_HiltModules {
  private HomeThemeV2ViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(HomeThemeV2ViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
