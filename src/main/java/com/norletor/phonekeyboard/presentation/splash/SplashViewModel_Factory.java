package com.norletor.phonekeyboard.presentation.splash;

import V7.c_2;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

/**
 * Every get() call reads the repository provider and constructs a new SplashViewModel; nothing is
 * cached here.
 */
public final class SplashViewModel_Factory implements c_2 {
    private final x9.a_2 repositoryProvider;

    public SplashViewModel_Factory(x9.a_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SplashViewModel_Factory create(x9.a_2 repositoryProvider) {
        return new SplashViewModel_Factory(repositoryProvider);
    }

    @Override
    public SplashViewModel get() {
        return newInstance((KeyboardModelRepository) this.repositoryProvider.get());
    }

    public static SplashViewModel newInstance(KeyboardModelRepository repository) {
        return new SplashViewModel(repository);
    }
}
