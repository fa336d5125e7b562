/*
 * Wraps two DrawTextBackgroundFragment static actions as no-argument Kotlin functions. The index
 * given in the constructor picks which action invoke runs, and that action's result is returned
 * unchanged.
 */
package com.norletor.phonekeyboard.presentation.drawtext;

import kotlin.jvm.functions.Function0;

public final class DrawTextBackgroundSupplier implements Function0 {
    public final int index;
    public final DrawTextBackgroundFragment drawTextBackgroundFragment;

    @Override
    public final Object invoke() {
        DrawTextBackgroundFragment drawTextBackgroundFragment = this.drawTextBackgroundFragment;
        // Index 0 runs loadBackground. Every other value, including negatives, runs
        // onBackgroundReady.
        switch (this.index) {
            case 0:
                return DrawTextBackgroundFragment.loadBackground(drawTextBackgroundFragment);
            default:
                return DrawTextBackgroundFragment.onBackgroundReady(drawTextBackgroundFragment);
        }
    }

    public DrawTextBackgroundSupplier(DrawTextBackgroundFragment drawTextBackgroundFragment, int i) {
        this.index = i;
        this.drawTextBackgroundFragment = drawTextBackgroundFragment;
    }
}
