/*
 * Dagger factory for GiphyThemeViewModel. It holds a repository provider and builds a new view
 * model around the repository each time get runs; create makes a new factory on every call.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiphyThemeViewModel_Factory implements Factory<GiphyThemeViewModel> {
  private final Provider<KeyboardModelRepository> repoProvider;

  public GiphyThemeViewModel_Factory(Provider<KeyboardModelRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GiphyThemeViewModel get() {
    // The provider is asked on every get, so each view model receives whatever repository instance
    // the provider returns at that moment.
    return newInstance(repoProvider.get());
  }

  public static GiphyThemeViewModel_Factory create(Provider<KeyboardModelRepository> repoProvider) {
    return new GiphyThemeViewModel_Factory(repoProvider);
  }

  public static GiphyThemeViewModel newInstance(KeyboardModelRepository repo) {
    return new GiphyThemeViewModel(repo);
  }
}
