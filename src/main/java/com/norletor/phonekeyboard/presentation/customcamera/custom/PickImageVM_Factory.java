/*
 * Dagger factory for PickImageVM, which needs no dependencies. create hands out one shared
 * factory, while get and newInstance build a new view model on every call.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom;

import dagger.internal.Factory;

public final class PickImageVM_Factory implements Factory<PickImageVM> {
  @Override
  public PickImageVM get() {
    return newInstance();
  }

  public static PickImageVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PickImageVM newInstance() {
    return new PickImageVM();
  }

  /**
   * The JVM builds INSTANCE only when this holder is first used, which is the first call to
   * create.
   */
  public static final class InstanceHolder {
    private static final PickImageVM_Factory INSTANCE = new PickImageVM_Factory();

    private InstanceHolder() {
    }
  }
}
