/*
 * Builds HomeViewModel for Dagger, reading the rewarded-video count flow from its provider on each
 * get call and passing it to the constructor.
 */
package com.norletor.phonekeyboard.presentation.home;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;


public final class HomeViewModel_Factory implements Factory {
  private final Provider rewardedVideoCountProvider;

  public HomeViewModel_Factory(Provider rewardedVideoCountProvider) {
    this.rewardedVideoCountProvider = rewardedVideoCountProvider;
  }

  @Override
  public HomeViewModel get() {
    // The provider is raw, so its result is cast to MutableStateFlow; any other type fails here
    // with ClassCastException.
    return newInstance((MutableStateFlow) rewardedVideoCountProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider rewardedVideoCountProvider) {
    return new HomeViewModel_Factory(rewardedVideoCountProvider);
  }

  public static HomeViewModel newInstance(MutableStateFlow rewardedVideoCount) {
    return new HomeViewModel(rewardedVideoCount);
  }
}
