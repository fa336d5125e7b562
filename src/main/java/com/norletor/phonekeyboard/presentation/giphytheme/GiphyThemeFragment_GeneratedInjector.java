/*
 * The generated component is cast to this type in Hilt_GiphyThemeFragment.inject to inject the
 * fragment.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

public interface GiphyThemeFragment_GeneratedInjector {
  void injectGiphyThemeFragment(GiphyThemeFragment fragment);
}
