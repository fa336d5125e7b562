/*
 * Dagger factory that builds CustomizationCameraViewModel from a KeyboardModelRepository supplied
 * by a Provider.
 */
package com.norletor.phonekeyboard.presentation.customcamera;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomizationCameraViewModel_Factory implements Factory<CustomizationCameraViewModel> {
  /**
   * Queried on each get, so every new view model receives whatever the provider returns at that
   * moment.
   */
  private final Provider<KeyboardModelRepository> repoProvider;

  public CustomizationCameraViewModel_Factory(Provider<KeyboardModelRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CustomizationCameraViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static CustomizationCameraViewModel_Factory create(
      Provider<KeyboardModelRepository> repoProvider) {
    return new CustomizationCameraViewModel_Factory(repoProvider);
  }

  /**
   * Builds the view model directly from a repository that is already resolved, without going
   * through the provider.
   */
  public static CustomizationCameraViewModel newInstance(KeyboardModelRepository repo) {
    return new CustomizationCameraViewModel(repo);
  }
}
