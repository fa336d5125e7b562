/*
 * Creates TextArtViewModel instances for the dependency graph. get pulls a RemoteDataSource from
 * the stored provider and passes it to newInstance, so every get builds a new view model.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.norletor.phonekeyboard.data.remote.RemoteDataSource;

public final class TextArtViewModel_Factory implements Factory {
    /**
     * This is a raw Provider, so the cast in get fails at runtime if it yields anything other than
     * a RemoteDataSource.
     */
    private final Provider remoteDataSourceProvider;

    public TextArtViewModel_Factory(Provider provider) {
        this.remoteDataSourceProvider = provider;
    }

    public static TextArtViewModel_Factory create(Provider provider) {
        return new TextArtViewModel_Factory(provider);
    }

    public static TextArtViewModel newInstance(RemoteDataSource remoteDataSource) {
        return new TextArtViewModel(remoteDataSource);
    }

    @Override
    public TextArtViewModel get() {
        return newInstance((RemoteDataSource) this.remoteDataSourceProvider.get());
    }
}
