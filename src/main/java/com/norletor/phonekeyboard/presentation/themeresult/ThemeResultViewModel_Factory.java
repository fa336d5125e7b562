/*
 * Builds ThemeResultViewModel instances for Dagger, taking the repository from a provider.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;



public final class ThemeResultViewModel_Factory implements Factory {
    private final Provider repositoryProvider;

    public ThemeResultViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ThemeResultViewModel get() {
        // The provider is asked on every get, so each call yields a new view model. Whether the
        // repository is shared depends on that provider.
        return newInstance((KeyboardModelRepository) repositoryProvider.get());
    }

    public static ThemeResultViewModel_Factory create(Provider repositoryProvider) {
        return new ThemeResultViewModel_Factory(repositoryProvider);
    }

    public static ThemeResultViewModel newInstance(KeyboardModelRepository repository) {
        return new ThemeResultViewModel(repository);
    }
}
