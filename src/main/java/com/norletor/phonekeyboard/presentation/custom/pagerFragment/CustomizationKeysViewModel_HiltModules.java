package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import androidx.lifecycle.ViewModel;

/**
 * Groups two nested holders for CustomizationKeysViewModel. Both have private constructors, so
 * neither is meant to be instantiated.
 */
public final class CustomizationKeysViewModel_HiltModules {
  private CustomizationKeysViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the constant true with no inputs, so every caller gets the same value.
     */
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, it only declares that the view model is offered as a ViewModel.
     */
    public abstract ViewModel binds(CustomizationKeysViewModel vm);
  }
}
