/*
 * Holds two Hilt modules for DrawTextViewModel. BindsModule declares its binding to ViewModel, and
 * KeyModule's provide returns a constant true. Private constructors block instances of all three
 * classes.
 */
package com.norletor.phonekeyboard.presentation.drawtext;

import androidx.lifecycle.ViewModel;

public final class DrawTextViewModel_HiltModules {
  private DrawTextViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DrawTextViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
