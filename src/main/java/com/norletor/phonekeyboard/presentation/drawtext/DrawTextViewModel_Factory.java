/*
 * Dagger factory for DrawTextViewModel, which has no dependencies. create returns one shared
 * factory, while get and newInstance build a new view model on every call.
 */
package com.norletor.phonekeyboard.presentation.drawtext;

import dagger.internal.Factory;

public final class DrawTextViewModel_Factory implements Factory<DrawTextViewModel> {
  @Override
  public DrawTextViewModel get() {
    return newInstance();
  }

  public static DrawTextViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrawTextViewModel newInstance() {
    return new DrawTextViewModel();
  }

  /**
   * The JVM creates INSTANCE lazily, on the first call to create.
   */
  public static final class InstanceHolder {
    private static final DrawTextViewModel_Factory INSTANCE = new DrawTextViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
