/*
 * Editor action listener that sends IME actions from a search field to a static handler. Selector
 * 0 uses the lens fragment's handler, and every other selector uses the sounds fragment's.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment;

import android.view.KeyEvent;
import android.widget.TextView;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final int classId;

    public FragmentEditorActionListener(int classId) {
        this.classId = classId;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The handler's boolean is returned to Android as-is; true tells the TextView that the
        // action was consumed.
        switch (this.classId) {
            case 0:
                return CustomizationLensFragment.onSearchEditorAction(textView, actionId, keyEvent);
            default:
                return CustomizationSoundsFragment.onSearchEditorAction(textView, actionId, keyEvent);
        }
    }
}
