/*
 * Injection entry point that Hilt_HomeThemeFragment.inject casts its component to.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

public interface HomeThemeFragment_GeneratedInjector {
    void injectHomeThemeFragment(HomeThemeFragment homeThemeFragment);
}
