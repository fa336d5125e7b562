package com.norletor.phonekeyboard.presentation.themedetail;

/**
 * inject() casts generatedComponent() to this type, so the component must implement it.
 */
public interface ThemeDetailFragment_GeneratedInjector {
    void injectThemeDetailFragment(ThemeDetailFragment themeDetailFragment);
}
