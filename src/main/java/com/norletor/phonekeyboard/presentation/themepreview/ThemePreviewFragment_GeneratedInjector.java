/*
 * The fragment's component implements this; Hilt_ThemePreviewFragment.inject casts to it once.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

public interface ThemePreviewFragment_GeneratedInjector {
  void injectThemePreviewFragment(ThemePreviewFragment themePreviewFragment);
}
