/*
 * Builds a RecommendedViewModel from a KeyboardModelRepository pulled from the provider on each
 * get call, so every call yields a new view model.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class RecommendedViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public RecommendedViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecommendedViewModel get() {
    // The raw provider result is cast, so a provider of any other type fails here with
    // ClassCastException.
    return newInstance((KeyboardModelRepository) repositoryProvider.get());
  }

  public static RecommendedViewModel_Factory create(
      Provider repositoryProvider) {
    return new RecommendedViewModel_Factory(repositoryProvider);
  }

  public static RecommendedViewModel newInstance(KeyboardModelRepository repository) {
    return new RecommendedViewModel(repository);
  }
}
