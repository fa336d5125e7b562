/*
 * Groups two Hilt modules for PickImageVM. BindsModule declares a binding from PickImageVM to
 * ViewModel, and KeyModule supplies a constant true. Private constructors block instances of all
 * three classes.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom;

import androidx.lifecycle.ViewModel;

public final class PickImageVM_HiltModules {
  private PickImageVM_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PickImageVM vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
