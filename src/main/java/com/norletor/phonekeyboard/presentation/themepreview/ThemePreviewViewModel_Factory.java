package com.norletor.phonekeyboard.presentation.themepreview;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

import V7.c_2;

import x9.a_2;

public final class ThemePreviewViewModel_Factory implements c_2 {
  private final a_2 keyboardModelRepositoryProvider;

  public ThemePreviewViewModel_Factory(a_2 keyboardModelRepositoryProvider) {
    this.keyboardModelRepositoryProvider = keyboardModelRepositoryProvider;
  }

  @Override
  public ThemePreviewViewModel get() {
    // The repository is fetched from the provider on every call, so each get() builds a new
    // ThemePreviewViewModel.
    return newInstance((KeyboardModelRepository) keyboardModelRepositoryProvider.get());
  }

  public static ThemePreviewViewModel_Factory create(
      a_2 keyboardModelRepositoryProvider) {
    // Returns a new factory on each call, unlike the single shared instance used by the key-module
    // factory.
    return new ThemePreviewViewModel_Factory(keyboardModelRepositoryProvider);
  }

  public static ThemePreviewViewModel newInstance(
      KeyboardModelRepository keyboardModelRepository) {
    return new ThemePreviewViewModel(keyboardModelRepository);
  }
}
