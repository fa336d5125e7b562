/*
 * A Runnable that applies one of two TextArtAdapter helpers to a captured item binding. caseId 0
 * runs lockViewHeight, and every other value runs collapseTitle.
 */
package com.norletor.phonekeyboard.presentation.hometextart;

import app.binding.ItemTextArtBinding;

public final class TextArtAdapterRunnable implements Runnable {
    public final int caseId;
    public final ItemTextArtBinding binding;

    /**
     * The constructor takes the binding before the case number, the reverse of the field order.
     */
    public TextArtAdapterRunnable(ItemTextArtBinding itemTextArtBinding, int caseId) {
        this.caseId = caseId;
        this.binding = itemTextArtBinding;
    }

    @Override
    public final void run() {
        ItemTextArtBinding itemTextArtBinding = this.binding;
        switch (this.caseId) {
            case 0:
                TextArtAdapter.lockViewHeight(itemTextArtBinding);
                return;
            default:
                TextArtAdapter.collapseTitle(itemTextArtBinding);
                return;
        }
    }
}
