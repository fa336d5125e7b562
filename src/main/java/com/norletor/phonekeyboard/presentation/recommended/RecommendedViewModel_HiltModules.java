/*
 * Groups two nested holders: BindsModule declares a binding of RecommendedViewModel as a
 * ViewModel, and KeyModule supplies the constant true.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import androidx.lifecycle.ViewModel;

public final class RecommendedViewModel_HiltModules {
  private RecommendedViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(RecommendedViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
