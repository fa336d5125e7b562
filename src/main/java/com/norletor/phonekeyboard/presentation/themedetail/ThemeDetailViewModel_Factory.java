package com.norletor.phonekeyboard.presentation.themedetail;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

/**
 * Creates a new ThemeDetailViewModel on every get(). The provider must yield a
 * KeyboardModelRepository, or the cast fails.
 */
public final class ThemeDetailViewModel_Factory implements V7.c_2 {
    private final x9.a_2 keyboardModelRepositoryProvider;

    public ThemeDetailViewModel_Factory(x9.a_2 provider) {
        this.keyboardModelRepositoryProvider = provider;
    }

    public static ThemeDetailViewModel_Factory create(x9.a_2 provider) {
        return new ThemeDetailViewModel_Factory(provider);
    }

    public static ThemeDetailViewModel newInstance(KeyboardModelRepository keyboardModelRepository) {
        return new ThemeDetailViewModel(keyboardModelRepository);
    }

    @Override
    public ThemeDetailViewModel get() {
        return newInstance((KeyboardModelRepository) this.keyboardModelRepositoryProvider.get());
    }
}
