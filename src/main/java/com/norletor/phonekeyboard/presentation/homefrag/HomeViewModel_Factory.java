package com.norletor.phonekeyboard.presentation.homefrag;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class HomeViewModel_Factory implements V7.c_2 {
  private final x9.a_2 repositoryProvider;

  public HomeViewModel_Factory(x9.a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Every get() asks the provider for the repository again and builds a new HomeViewModel.
    return newInstance((KeyboardModelRepository) repositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      x9.a_2 repositoryProvider) {
    return new HomeViewModel_Factory(repositoryProvider);
  }

  public static HomeViewModel newInstance(KeyboardModelRepository repository) {
    return new HomeViewModel(repository);
  }
}
