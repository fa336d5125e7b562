/*
 * Holds the two Hilt module shapes for ActivityViewModel: BindsModule maps it to ViewModel, and
 * KeyModule.provide always returns true.
 */
package com.norletor.phonekeyboard.presentation;

import androidx.lifecycle.ViewModel;

public final class ActivityViewModel_HiltModules {
  private ActivityViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ActivityViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {

      return true;
    }
  }
}
