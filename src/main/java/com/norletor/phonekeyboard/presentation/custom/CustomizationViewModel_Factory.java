/*
 * Supplies CustomizationViewModel instances to Dagger. get() fetches a KeyboardModelRepository
 * from the stored provider and passes it to newInstance, so each call creates a new view model.
 */
package com.norletor.phonekeyboard.presentation.custom;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;



public final class CustomizationViewModel_Factory implements Factory {
    private final Provider repositoryProvider;

    public CustomizationViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CustomizationViewModel get() {
        return newInstance((KeyboardModelRepository) repositoryProvider.get());
    }

    /**
     * Wraps the provider in a new factory; newInstance, by contrast, takes a repository directly
     * and does not use any provider.
     */
    public static CustomizationViewModel_Factory create(
            Provider repositoryProvider) {
        return new CustomizationViewModel_Factory(repositoryProvider);
    }

    public static CustomizationViewModel newInstance(KeyboardModelRepository repository) {
        return new CustomizationViewModel(repository);
    }
}
