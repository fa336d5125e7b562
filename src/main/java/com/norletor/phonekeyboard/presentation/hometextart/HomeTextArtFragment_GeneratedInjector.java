/*
 * Declares the injection entry point that fills a HomeTextArtFragment's dependencies from its
 * component.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

public interface HomeTextArtFragment_GeneratedInjector {
    void injectHomeTextArtFragment(HomeTextArtFragment homeTextArtFragment);
}
