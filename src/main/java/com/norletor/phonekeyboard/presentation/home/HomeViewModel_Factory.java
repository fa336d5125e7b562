package com.norletor.phonekeyboard.presentation.home;

import reward.RewardedVideoCounter;

public final class HomeViewModel_Factory implements V7.c_2 {
  private final x9.a_2 rewardedVideoCountProvider;

  public HomeViewModel_Factory(x9.a_2 rewardedVideoCountProvider) {
    this.rewardedVideoCountProvider = rewardedVideoCountProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance((RewardedVideoCounter) rewardedVideoCountProvider.get());
  }

  public static HomeViewModel_Factory create(
      x9.a_2 rewardedVideoCountProvider) {
    return new HomeViewModel_Factory(rewardedVideoCountProvider);
  }

  public static HomeViewModel newInstance(RewardedVideoCounter rewardedVideoCount) {
    return new HomeViewModel(rewardedVideoCount);
  }
}
