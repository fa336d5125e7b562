/*
 * Stateless one-argument callback that forwards to a static helper on SearchFragment or
 * SearchSuggestionAdapter, chosen by kind. Each helper takes either a j_2 or a String.
 */
package com.norletor.phonekeyboard.presentation.search;

import L9.l_2;

import T1.j_2;

// Dispatches to one of several lambda bodies, selected by kind.
public final class SearchStaticCall implements l_2 {

    public final int kind;

    public SearchStaticCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object _localVar) {
        // Kinds 0 and 2 expect a j_2, and kinds 1, 3 and 4 expect a String. Any other kind passes
        // its String to toCharSequence.
        switch (this.kind) {
            case 0: return SearchFragment.ignoreResult((j_2) _localVar);
            case 1: return SearchFragment.onRecommendClick((String) _localVar);
            case 2: return SearchFragment.ignoreThemeResult((j_2) _localVar);
            case 3: return SearchSuggestionAdapter.ignoreClickTheme((String) _localVar);
            case 4: return SearchSuggestionAdapter.ignoreClick((String) _localVar);
            default: return SearchSuggestionAdapter.toCharSequence((String) _localVar);
        }
    }
}
