/*
 * Declares the single method through which the fragment's component fills a HomeKaomojiFragment's
 * dependencies.
 */
package com.norletor.phonekeyboard.presentation.homekaomoji;

public interface HomeKaomojiFragment_GeneratedInjector {
    void injectHomeKaomojiFragment(HomeKaomojiFragment homeKaomojiFragment);
}
