/*
 * Routes a view click to one of two static LanguageFragment handlers, chosen by the kind value
 * fixed at construction. Kind 0 goes to onPrimaryClick and every other value goes to
 * onSecondaryClick.
 */
package com.norletor.phonekeyboard.presentation.language;

import android.view.View;

public final class LanguageFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final LanguageFragment fragment;

    public LanguageFragmentClickListener(LanguageFragment languageFragment, int i) {
        this.kind = i;
        this.fragment = languageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LanguageFragment.onPrimaryClick(fragment, view);
                return;
            default:
                LanguageFragment.onSecondaryClick(fragment, view);
                return;
        }
    }
}
