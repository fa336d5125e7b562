package com.norletor.phonekeyboard.presentation.themeresult;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

import V7.c_2;

import x9.a_2;

public final class ThemeResultViewModel_Factory implements c_2 {
    private final a_2 repositoryProvider;

    public ThemeResultViewModel_Factory(a_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call fetches the repository from its provider and builds a new ViewModel. Instances are
     * never cached here.
     */
    @Override
    public ThemeResultViewModel get() {
        return newInstance((KeyboardModelRepository) repositoryProvider.get());
    }

    public static ThemeResultViewModel_Factory create(a_2 repositoryProvider) {
        return new ThemeResultViewModel_Factory(repositoryProvider);
    }

    public static ThemeResultViewModel newInstance(KeyboardModelRepository repository) {
        return new ThemeResultViewModel(repository);
    }
}
