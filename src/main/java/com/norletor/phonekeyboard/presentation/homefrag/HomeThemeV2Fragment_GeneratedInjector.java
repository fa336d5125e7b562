/*
 * Hilt_HomeThemeV2Fragment.inject casts the fragment's component to this type to inject its
 * fields.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

public interface HomeThemeV2Fragment_GeneratedInjector {
    void injectHomeThemeV2Fragment(HomeThemeV2Fragment homeThemeV2Fragment);
}
