/*
 * Builds ActivityViewModel instances for Dagger. get() asks the stored provider for a
 * KeyboardModelRepository on every call and passes it to newInstance, so each call returns a new
 * view model.
 */
package com.norletor.phonekeyboard.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.norletor.phonekeyboard.data.KeyboardModelRepository;


public final class ActivityViewModel_Factory implements Factory {
    private final Provider repositoryProvider;

    public ActivityViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ActivityViewModel get() {
        // The cast assumes the provider yields a KeyboardModelRepository; any other object fails
        // here with ClassCastException.
        return newInstance((KeyboardModelRepository) repositoryProvider.get());
    }

    public static ActivityViewModel_Factory create(
            Provider repositoryProvider) {
        return new ActivityViewModel_Factory(repositoryProvider);
    }

    public static ActivityViewModel newInstance(KeyboardModelRepository repository) {
        return new ActivityViewModel(repository);
    }
}
