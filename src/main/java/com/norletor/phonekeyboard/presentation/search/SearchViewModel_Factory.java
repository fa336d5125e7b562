package com.norletor.phonekeyboard.presentation.search;

import V7.c_2;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

/**
 * Each get() fetches the repository again from the provider and builds a new SearchViewModel.
 */
public final class SearchViewModel_Factory implements c_2 {
    private final x9.a_2 repositoryProvider;

    public SearchViewModel_Factory(x9.a_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SearchViewModel get() {
        // The provider must yield a KeyboardModelRepository, or this cast throws.
        return newInstance((KeyboardModelRepository) repositoryProvider.get());
    }

    public static SearchViewModel_Factory create(x9.a_2 repositoryProvider) {
        return new SearchViewModel_Factory(repositoryProvider);
    }

    public static SearchViewModel newInstance(KeyboardModelRepository repository) {
        return new SearchViewModel(repository);
    }
}
