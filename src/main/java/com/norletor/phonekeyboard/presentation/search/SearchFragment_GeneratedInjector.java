/*
 * Injection entry point that Hilt_SearchFragment casts its generated component to before
 * injecting.
 */
package com.norletor.phonekeyboard.presentation.search;

public interface SearchFragment_GeneratedInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}
