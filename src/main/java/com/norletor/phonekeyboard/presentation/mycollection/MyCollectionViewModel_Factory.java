package com.norletor.phonekeyboard.presentation.mycollection;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

import factories.GeneratedFactory;

import providers.InstanceProvider;

public final class MyCollectionViewModel_Factory implements GeneratedFactory {
    private final InstanceProvider repoProvider;

    public MyCollectionViewModel_Factory(InstanceProvider provider) {
        this.repoProvider = provider;
    }

    public static MyCollectionViewModel_Factory create(InstanceProvider provider) {
        return new MyCollectionViewModel_Factory(provider);
    }

    /**
     * This is static so callers that already have the repository can build the view model without
     * a provider.
     */
    public static MyCollectionViewModel newInstance(KeyboardModelRepository keyboardModelRepository) {
        return new MyCollectionViewModel(keyboardModelRepository);
    }

    @Override
    public MyCollectionViewModel get() {
        // Each get() builds a new view model. The provider must yield a KeyboardModelRepository,
        // or the cast throws.
        return newInstance((KeyboardModelRepository) this.repoProvider.get());
    }
}
