/*
 * Hilt module parts for FeedbackViewModel: KeyModule.provide always returns true, and BindsModule
 * binds the concrete view model to ViewModel.
 */
package com.norletor.phonekeyboard.presentation.feedback;

import androidx.lifecycle.ViewModel;

public final class FeedbackViewModel_HiltModules {
  private FeedbackViewModel_HiltModules() {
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

    public abstract ViewModel binds(FeedbackViewModel vm);
  }
}
