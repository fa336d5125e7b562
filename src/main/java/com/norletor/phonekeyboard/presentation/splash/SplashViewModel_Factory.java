/*
 * Dagger factory that builds a SplashViewModel from a repository provider: get pulls a repository
 * from the provider and hands it to newInstance, which calls the constructor.
 */
package com.norletor.phonekeyboard.presentation.splash;

import dagger.internal.Factory;
import javax.inject.Provider;


import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class SplashViewModel_Factory implements Factory {
    private final Provider repositoryProvider;

    public SplashViewModel_Factory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SplashViewModel_Factory create(Provider repositoryProvider) {
        return new SplashViewModel_Factory(repositoryProvider);
    }

    @Override
    public SplashViewModel get() {
        // The provider is raw, so this cast is unchecked. A new view model is built on every get,
        // and whether the repository is shared depends on the provider's scope.
        return newInstance((KeyboardModelRepository) this.repositoryProvider.get());
    }

    public static SplashViewModel newInstance(KeyboardModelRepository repository) {
        return new SplashViewModel(repository);
    }
}
