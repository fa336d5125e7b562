package com.norletor.phonekeyboard.presentation.homefrag;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

/**
 * Hilt factory for HomeThemeV2ViewModel.
 */
public final class HomeThemeV2ViewModel_Factory implements V7.c_2 {
  private final x9.a_2 repoProvider;

  public HomeThemeV2ViewModel_Factory(x9.a_2 repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public HomeThemeV2ViewModel get() {
    // Every get() asks the provider again and builds a new view model.
    return newInstance((KeyboardModelRepository) repoProvider.get());
  }

  public static HomeThemeV2ViewModel_Factory create(x9.a_2 repoProvider) {
    return new HomeThemeV2ViewModel_Factory(repoProvider);
  }

  public static HomeThemeV2ViewModel newInstance(KeyboardModelRepository repo) {
    return new HomeThemeV2ViewModel(repo);
  }
}
