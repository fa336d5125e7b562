/*
 * Builds HomeThemeV2ViewModel for Dagger. get pulls a repository from the provider on every call
 * and passes it to newInstance, so each call yields a new view model. The static create and
 * newInstance let wiring code build the factory or the view model directly.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class HomeThemeV2ViewModel_Factory implements Factory {
  private final Provider repoProvider;

  public HomeThemeV2ViewModel_Factory(Provider repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public HomeThemeV2ViewModel get() {
    // The provider's result is cast to KeyboardModelRepository, so a provider of any other type
    // fails here with ClassCastException.
    return newInstance((KeyboardModelRepository) repoProvider.get());
  }

  public static HomeThemeV2ViewModel_Factory create(Provider repoProvider) {
    return new HomeThemeV2ViewModel_Factory(repoProvider);
  }

  public static HomeThemeV2ViewModel newInstance(KeyboardModelRepository repo) {
    return new HomeThemeV2ViewModel(repo);
  }
}
