/*
 * Creates HomeViewModel for Dagger. Every get call fetches a repository from its provider and
 * builds a new view model through newInstance. create and newInstance are static entry points for
 * building the factory or the view model without an instance.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class HomeViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public HomeViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Casting the provided value to KeyboardModelRepository throws ClassCastException if the
    // provider supplies another type.
    return newInstance((KeyboardModelRepository) repositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider repositoryProvider) {
    return new HomeViewModel_Factory(repositoryProvider);
  }

  public static HomeViewModel newInstance(KeyboardModelRepository repository) {
    return new HomeViewModel(repository);
  }
}
