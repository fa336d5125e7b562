/*
 * Adapts an AdSession callback into a UnaryFunction that forwards to one of three static
 * LanguageFragment handlers, picked by kind, and returns whatever that handler returns.
 */
package com.norletor.phonekeyboard.presentation.language;

import functions.UnaryFunction;

import app.ads2.AdSession;

public final class LanguageFragmentFunction implements UnaryFunction {
    public final int kind;
    public final LanguageFragment fragment;

    public LanguageFragmentFunction(LanguageFragment languageFragment, int i) {
        this.kind = i;
        this.fragment = languageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 pick the primary and secondary handlers, and any other value, such as 2 or
        // -1, falls to the tertiary one. The argument is cast to AdSession, so any other type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                return LanguageFragment.onAdSessionPrimary(fragment, (AdSession) obj);
            case 1:
                return LanguageFragment.onAdSessionSecondary(fragment, (AdSession) obj);
            default:
                return LanguageFragment.onAdSessionTertiary(fragment, (AdSession) obj);
        }
    }
}
