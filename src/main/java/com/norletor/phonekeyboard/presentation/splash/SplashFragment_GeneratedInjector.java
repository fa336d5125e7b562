/*
 * Component interface that Hilt_SplashFragment casts its component to when injecting a
 * SplashFragment's members.
 */
package com.norletor.phonekeyboard.presentation.splash;

public interface SplashFragment_GeneratedInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
