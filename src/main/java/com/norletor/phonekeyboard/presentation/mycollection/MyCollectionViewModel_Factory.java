/*
 * Builds MyCollectionViewModel instances for dependency injection. Each get call pulls a
 * KeyboardModelRepository from the stored provider and passes it to the constructor, so every call
 * makes a new view model.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;



public final class MyCollectionViewModel_Factory implements Factory {
    private final Provider repoProvider;

    public MyCollectionViewModel_Factory(Provider provider) {
        this.repoProvider = provider;
    }

    public static MyCollectionViewModel_Factory create(Provider provider) {
        return new MyCollectionViewModel_Factory(provider);
    }

    public static MyCollectionViewModel newInstance(KeyboardModelRepository keyboardModelRepository) {
        return new MyCollectionViewModel(keyboardModelRepository);
    }

    @Override
    public MyCollectionViewModel get() {
        // The provider's value is cast unchecked, so a provider that supplies another type fails
        // here with ClassCastException.
        return newInstance((KeyboardModelRepository) this.repoProvider.get());
    }
}
