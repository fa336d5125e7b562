package com.norletor.phonekeyboard.presentation.sticker;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.data.remote.RemoteDataSource;

/**
 * Every get() call reads both providers and constructs a new HomeStickerViewModel; nothing is
 * cached here.
 */
public final class HomeStickerViewModel_Factory implements V7.c_2{
    private final x9.a_2 repositoryProvider;
    private final x9.a_2 remoteDataSourceProvider;

    public HomeStickerViewModel_Factory(x9.a_2 repositoryProvider, x9.a_2 remoteDataSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static HomeStickerViewModel_Factory create(x9.a_2 repositoryProvider, x9.a_2 remoteDataSourceProvider) {
        return new HomeStickerViewModel_Factory(repositoryProvider, remoteDataSourceProvider);
    }

    @Override
    public HomeStickerViewModel get() {
        // The repository comes first and the remote data source second, the same order as the
        // constructor and create().
        return newInstance((KeyboardModelRepository) this.repositoryProvider.get(), (RemoteDataSource) this.remoteDataSourceProvider.get());
    }

    public static HomeStickerViewModel newInstance(KeyboardModelRepository repository, RemoteDataSource remoteDataSource) {
        return new HomeStickerViewModel(repository, remoteDataSource);
    }
}
