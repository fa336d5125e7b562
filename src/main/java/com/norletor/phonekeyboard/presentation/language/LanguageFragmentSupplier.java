/*
 * Supplies a value on demand by calling a static LanguageFragment provider for the stored
 * fragment. Kind 0 selects providePrimaryValue and any other kind selects provideSecondaryValue;
 * nothing is cached between calls.
 */
package com.norletor.phonekeyboard.presentation.language;

import functions.Callback;

public final class LanguageFragmentSupplier implements Callback {
    public final int kind;
    public final LanguageFragment fragment;

    public LanguageFragmentSupplier(LanguageFragment languageFragment, int i) {
        this.kind = i;
        this.fragment = languageFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LanguageFragment.providePrimaryValue(fragment);
            default:
                return LanguageFragment.provideSecondaryValue(fragment);
        }
    }
}
