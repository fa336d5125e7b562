/*
 * Supplies CustomizationKeysViewModel through the dagger.internal.Factory interface. The view
 * model has no constructor dependencies, so the factory itself holds no state.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import dagger.internal.Factory;

public final class CustomizationKeysViewModel_Factory implements Factory {
  @Override
  public CustomizationKeysViewModel get() {
    // Each call builds a fresh view model through newInstance; nothing is cached here.
    return newInstance();
  }

  public static CustomizationKeysViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomizationKeysViewModel newInstance() {
    return new CustomizationKeysViewModel();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when create first touches this class, and does so
   * exactly once even under concurrent access.
   */
  public static final class InstanceHolder {
    private static final CustomizationKeysViewModel_Factory INSTANCE = new CustomizationKeysViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
