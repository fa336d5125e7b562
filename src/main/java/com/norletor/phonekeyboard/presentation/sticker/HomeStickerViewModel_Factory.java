/*
 * Dagger factory for HomeStickerViewModel: get draws a KeyboardModelRepository and a
 * RemoteDataSource from their providers and passes them to newInstance, which invokes the
 * constructor. create and the public constructor are two equivalent ways to build the factory.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.data.remote.RemoteDataSource;

public final class HomeStickerViewModel_Factory implements Factory{
    private final Provider repositoryProvider;
    private final Provider remoteDataSourceProvider;

    public HomeStickerViewModel_Factory(Provider repositoryProvider, Provider remoteDataSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static HomeStickerViewModel_Factory create(Provider repositoryProvider, Provider remoteDataSourceProvider) {
        return new HomeStickerViewModel_Factory(repositoryProvider, remoteDataSourceProvider);
    }

    @Override
    public HomeStickerViewModel get() {
        // Both providers are queried on every get, and each call yields a new view model. The
        // casts are unchecked because the providers are raw, so a provider bound to the wrong type
        // fails here with ClassCastException.
        return newInstance((KeyboardModelRepository) this.repositoryProvider.get(), (RemoteDataSource) this.remoteDataSourceProvider.get());
    }

    /**
     * The argument order matches the constructor: repository first, remote data source second.
     */
    public static HomeStickerViewModel newInstance(KeyboardModelRepository repository, RemoteDataSource remoteDataSource) {
        return new HomeStickerViewModel(repository, remoteDataSource);
    }
}
