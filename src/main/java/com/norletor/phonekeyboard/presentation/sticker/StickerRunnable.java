/*
 * Runnable whose target is held as a plain Object. The action code decides the target's real type
 * and which static StickerDetailFragment method runs with it.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import databinding.StickerDetailBinding;

public final class StickerRunnable implements Runnable {
    public final int action;
    public final Object target;

    public StickerRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        // Code 0 casts the target to StickerDetailBinding and any other code casts it to
        // StickerDetailFragment. A mismatched target throws ClassCastException only when run is
        // called.
        switch (action) {
            case 0:
                StickerDetailFragment.requestKeyboardFocus((StickerDetailBinding) target);
                return;
            default:
                StickerDetailFragment.resetDoubleBackFlag((StickerDetailFragment) target);
                return;
        }
    }
}
