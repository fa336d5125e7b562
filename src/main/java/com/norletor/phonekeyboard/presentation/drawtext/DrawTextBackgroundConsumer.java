/*
 * Adapts two DrawTextBackgroundFragment static handlers to a one-argument Kotlin function. The
 * constructor's index picks the handler, and invoke casts its argument to that handler's parameter
 * type.
 */
package com.norletor.phonekeyboard.presentation.drawtext;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DrawTextBackgroundConsumer implements Function1 {
    public final int index;
    public final DrawTextBackgroundFragment drawTextBackgroundFragment;

    @Override
    public final Object invoke(Object obj) {
        DrawTextBackgroundFragment drawTextBackgroundFragment = this.drawTextBackgroundFragment;
        // Index 0 takes a String path. Any other index takes a List, so passing the wrong type
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                return DrawTextBackgroundFragment.onBackgroundPathSelected(drawTextBackgroundFragment, (String) obj);
            default:
                return DrawTextBackgroundFragment.onBackgroundListLoaded(drawTextBackgroundFragment, (List) obj);
        }
    }

    public DrawTextBackgroundConsumer(DrawTextBackgroundFragment drawTextBackgroundFragment, int i) {
        this.index = i;
        this.drawTextBackgroundFragment = drawTextBackgroundFragment;
    }
}
