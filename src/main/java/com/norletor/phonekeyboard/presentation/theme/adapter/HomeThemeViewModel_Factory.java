/*
 * Dagger factory that builds a new HomeThemeViewModel on every get, taking a
 * KeyboardModelRepository and a RemoteDataSource from its two providers in constructor order.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.data.remote.RemoteDataSource;

public final class HomeThemeViewModel_Factory implements Factory {
    /**
     * Both providers are raw types, so get casts each result. A provider yielding another type
     * fails with ClassCastException only when get runs.
     */
    private final Provider repoProvider;
    private final Provider remoteDataSourceProvider;

    public HomeThemeViewModel_Factory(Provider provider, Provider provider2) {
        this.repoProvider = provider;
        this.remoteDataSourceProvider = provider2;
    }

    public static HomeThemeViewModel_Factory create(Provider provider, Provider provider2) {
        return new HomeThemeViewModel_Factory(provider, provider2);
    }

    /**
     * Static path for callers that already hold both dependencies, skipping the providers.
     */
    public static HomeThemeViewModel newInstance(KeyboardModelRepository keyboardModelRepository, RemoteDataSource remoteDataSource) {
        return new HomeThemeViewModel(keyboardModelRepository, remoteDataSource);
    }

    @Override
    public HomeThemeViewModel get() {
        return newInstance((KeyboardModelRepository) this.repoProvider.get(), (RemoteDataSource) this.remoteDataSourceProvider.get());
    }
}
