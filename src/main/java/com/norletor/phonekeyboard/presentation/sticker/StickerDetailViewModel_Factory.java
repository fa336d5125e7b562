package com.norletor.phonekeyboard.presentation.sticker;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

/**
 * Every get() call reads the repository provider and constructs a new StickerDetailViewModel;
 * nothing is cached here.
 */
public final class StickerDetailViewModel_Factory implements V7.c_2{
    private final x9.a_2 repositoryProvider;

    public StickerDetailViewModel_Factory(x9.a_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StickerDetailViewModel_Factory create(x9.a_2 repositoryProvider) {
        return new StickerDetailViewModel_Factory(repositoryProvider);
    }

    @Override
    public StickerDetailViewModel get() {
        return newInstance((KeyboardModelRepository) this.repositoryProvider.get());
    }

    public static StickerDetailViewModel newInstance(KeyboardModelRepository repository) {
        return new StickerDetailViewModel(repository);
    }
}
