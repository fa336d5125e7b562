/*
 * View model that holds the KeyboardModelRepository passed to its constructor and hands it out
 * unchanged through getRepository.
 */
package com.norletor.phonekeyboard.presentation.splash;

import androidx.lifecycle.ViewModel;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;

public final class SplashViewModel extends ViewModel {

    private final KeyboardModelRepository repository;

    public SplashViewModel(final KeyboardModelRepository repository) {
        super();
        this.repository = repository;
    }

    public final KeyboardModelRepository getRepository() {
        return repository;
    }

}
