/*
 * Serves as one click listener for two target types. For index 0 or 1 the target must be a
 * HomeV2Fragment, and for any other index a ColorSearchAdapter; the clicked view is passed along
 * in every case.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The target is held as Object and cast on each click, so a target of the wrong type for its
     * index fails with ClassCastException only when clicked.
     */
    public final Object target;

    public IndexedClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                HomeV2Fragment.onSearchColorToggle((HomeV2Fragment) this.target, view);
                return;
            case 1:
                HomeV2Fragment.onNavigateClick((HomeV2Fragment) this.target, view);
                return;
            default:
                ColorSearchAdapter.onClearClick((ColorSearchAdapter) this.target, view);
                return;
        }
    }
}
