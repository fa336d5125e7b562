/*
 * Creates HomeSpecialFontViewModel instances for Dagger; the factory holds no state, so one shared
 * instance serves all callers.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import dagger.internal.Factory;

public final class HomeSpecialFontViewModel_Factory implements Factory<HomeSpecialFontViewModel> {
  @Override
  public HomeSpecialFontViewModel get() {
    // Each get() builds a new view model; nothing is cached.
    return newInstance();
  }

  public static HomeSpecialFontViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeSpecialFontViewModel newInstance() {
    return new HomeSpecialFontViewModel();
  }

  public static final class InstanceHolder {
    private static final HomeSpecialFontViewModel_Factory INSTANCE = new HomeSpecialFontViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
