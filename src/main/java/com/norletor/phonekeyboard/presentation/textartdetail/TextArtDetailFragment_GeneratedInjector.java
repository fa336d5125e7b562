/*
 * Injection entry point that Hilt_TextArtDetailFragment casts its generated component to.
 */
package com.norletor.phonekeyboard.presentation.textartdetail;

public interface TextArtDetailFragment_GeneratedInjector {
    void injectTextArtDetailFragment(TextArtDetailFragment textArtDetailFragment);
}
