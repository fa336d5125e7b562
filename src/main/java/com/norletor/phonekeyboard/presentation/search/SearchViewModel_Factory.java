/*
 * Dagger factory that builds a SearchViewModel from a repository provider. get asks the provider
 * for a repository on every call and passes it to newInstance, so each get returns a new view
 * model.
 */
package com.norletor.phonekeyboard.presentation.search;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class SearchViewModel_Factory implements Factory {
    private final Provider repositoryProvider;

    public SearchViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SearchViewModel get() {
        // The provider is untyped, so a value that is not a KeyboardModelRepository fails at this
        // cast.
        return newInstance((KeyboardModelRepository) repositoryProvider.get());
    }

    public static SearchViewModel_Factory create(Provider repositoryProvider) {
        return new SearchViewModel_Factory(repositoryProvider);
    }

    public static SearchViewModel newInstance(KeyboardModelRepository repository) {
        return new SearchViewModel(repository);
    }
}
