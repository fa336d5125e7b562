package com.norletor.phonekeyboard.presentation.hometextart;

import factory.GeneratedFactory;
import provider.InstanceProvider;

import com.norletor.phonekeyboard.data.remote.RemoteDataSource;

/**
 * Builds TextArtViewModel from a provider. The data source is fetched on each get, and every call
 * returns a new view model.
 */
public final class TextArtViewModel_Factory implements GeneratedFactory {
    private final InstanceProvider remoteDataSourceProvider;

    public TextArtViewModel_Factory(InstanceProvider provider) {
        this.remoteDataSourceProvider = provider;
    }

    public static TextArtViewModel_Factory create(InstanceProvider provider) {
        return new TextArtViewModel_Factory(provider);
    }

    public static TextArtViewModel newInstance(RemoteDataSource remoteDataSource) {
        return new TextArtViewModel(remoteDataSource);
    }

    @Override
    public TextArtViewModel get() {
        // The provider must yield a RemoteDataSource, or the cast throws.
        return newInstance((RemoteDataSource) this.remoteDataSourceProvider.get());
    }
}
