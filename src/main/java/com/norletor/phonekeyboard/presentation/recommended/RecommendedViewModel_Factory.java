package com.norletor.phonekeyboard.presentation.recommended;

import V7.c_2;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class RecommendedViewModel_Factory implements c_2 {
  private final x9.a_2 repositoryProvider;

  public RecommendedViewModel_Factory(x9.a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecommendedViewModel get() {
    // Builds a new view model on every get(). The cast fails if the provider yields another type.
    return newInstance((KeyboardModelRepository) repositoryProvider.get());
  }

  public static RecommendedViewModel_Factory create(
      x9.a_2 repositoryProvider) {
    return new RecommendedViewModel_Factory(repositoryProvider);
  }

  public static RecommendedViewModel newInstance(KeyboardModelRepository repository) {
    return new RecommendedViewModel(repository);
  }
}
