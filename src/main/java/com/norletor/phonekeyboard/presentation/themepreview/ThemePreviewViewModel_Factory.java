/*
 * Builds ThemePreviewViewModel for Dagger. get asks the provider for a KeyboardModelRepository and
 * passes it to newInstance, so each call yields a new view model backed by whatever repository the
 * provider returns at that moment.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;



public final class ThemePreviewViewModel_Factory implements Factory {
  private final Provider keyboardModelRepositoryProvider;

  public ThemePreviewViewModel_Factory(Provider keyboardModelRepositoryProvider) {
    this.keyboardModelRepositoryProvider = keyboardModelRepositoryProvider;
  }

  @Override
  public ThemePreviewViewModel get() {
    // The provider is untyped, so this cast throws ClassCastException if it supplies anything
    // other than a KeyboardModelRepository.
    return newInstance((KeyboardModelRepository) keyboardModelRepositoryProvider.get());
  }

  public static ThemePreviewViewModel_Factory create(
      Provider keyboardModelRepositoryProvider) {
    return new ThemePreviewViewModel_Factory(keyboardModelRepositoryProvider);
  }

  public static ThemePreviewViewModel newInstance(
      KeyboardModelRepository keyboardModelRepository) {
    return new ThemePreviewViewModel(keyboardModelRepository);
  }
}
