/*
 * Dagger factory that creates a fresh ThemeDetailViewModel on each get, from the repository its
 * provider supplies.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class ThemeDetailViewModel_Factory implements Factory {
    /**
     * Raw Provider, so get casts its result to KeyboardModelRepository. A mismatched binding fails
     * only when get runs.
     */
    private final Provider keyboardModelRepositoryProvider;

    public ThemeDetailViewModel_Factory(Provider provider) {
        this.keyboardModelRepositoryProvider = provider;
    }

    public static ThemeDetailViewModel_Factory create(Provider provider) {
        return new ThemeDetailViewModel_Factory(provider);
    }

    /**
     * Static construction path, used by get and by callers that already hold a repository.
     */
    public static ThemeDetailViewModel newInstance(KeyboardModelRepository keyboardModelRepository) {
        return new ThemeDetailViewModel(keyboardModelRepository);
    }

    @Override
    public ThemeDetailViewModel get() {
        return newInstance((KeyboardModelRepository) this.keyboardModelRepositoryProvider.get());
    }
}
