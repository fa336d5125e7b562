/*
 * Dagger factory that creates a StickerDetailViewModel: get takes a KeyboardModelRepository from
 * its provider and passes it to newInstance.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class StickerDetailViewModel_Factory implements Factory{
    private final Provider repositoryProvider;

    public StickerDetailViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StickerDetailViewModel_Factory create(Provider repositoryProvider) {
        return new StickerDetailViewModel_Factory(repositoryProvider);
    }

    @Override
    public StickerDetailViewModel get() {
        // Runs on every request and builds a fresh view model each time. The cast is unchecked
        // because the provider is raw, so a provider of another type fails here.
        return newInstance((KeyboardModelRepository) this.repositoryProvider.get());
    }

    public static StickerDetailViewModel newInstance(KeyboardModelRepository repository) {
        return new StickerDetailViewModel(repository);
    }
}
