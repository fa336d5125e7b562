/*
 * Hilt_HomeV2Fragment.inject casts the fragment's component to this type to inject the fields of
 * the home fragment.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

public interface HomeV2Fragment_GeneratedInjector {
    void injectHomeV2Fragment(HomeV2Fragment homeV2Fragment);
}
