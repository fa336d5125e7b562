/*
 * A click listener that passes the captured KeyboardSettingFragment and the clicked view to
 * onBackClick when caseId is 0, and to onDoneClick for every other value. The fragment stays
 * referenced for as long as a view holds this listener.
 */
package com.norletor.phonekeyboard.presentation.keyboardsetting;

import android.view.View;

public final class KeyboardSettingClickListener implements View.OnClickListener {
    public final int caseId;
    public final KeyboardSettingFragment fragment;

    public KeyboardSettingClickListener(KeyboardSettingFragment keyboardSettingFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = keyboardSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        KeyboardSettingFragment keyboardSettingFragment = this.fragment;
        switch (caseId) {
            case 0:
                KeyboardSettingFragment.onBackClick(keyboardSettingFragment, view);
                return;
            default:
                KeyboardSettingFragment.onDoneClick(keyboardSettingFragment, view);
                return;
        }
    }
}
