/*
 * Declares the single injection entry point that Hilt_ThemeResultFragment.inject calls on the
 * generated component.
 */
package com.norletor.phonekeyboard.presentation.themeresult;

public interface ThemeResultFragment_GeneratedInjector {
    void injectThemeResultFragment(ThemeResultFragment themeResultFragment);
}
