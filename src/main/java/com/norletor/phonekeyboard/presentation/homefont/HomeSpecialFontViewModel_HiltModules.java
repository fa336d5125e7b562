/*
 * Holds the binding and key declarations for HomeSpecialFontViewModel; neither the outer class nor
 * its nested modules can be instantiated.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import androidx.lifecycle.ViewModel;

public final class HomeSpecialFontViewModel_HiltModules {
  private HomeSpecialFontViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeSpecialFontViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the constant true, which the KeyModule ProvideFactory hands out.
     */
    public static boolean provide() {
      return true;
    }
  }
}
