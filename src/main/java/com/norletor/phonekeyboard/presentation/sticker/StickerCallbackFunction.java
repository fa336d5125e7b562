/*
 * One-argument invoke callback that serves two owners. The opcode decides whether target is a
 * HomeStickerAdapter or a StickerDetailBinding, and which static handler receives the argument.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import app.binding.StickerDetailBinding;

public final class StickerCallbackFunction implements L9.l_2 {
    public final int opcode;
    public final Object target;

    public StickerCallbackFunction(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.opcode;
        Object obj2 = target;

        // Opcode 0 expects a HomeStickerAdapter target and a String argument for
        // HomeStickerAdapter.a. Any other opcode expects a StickerDetailBinding and a Boolean for
        // StickerDetailFragment.e, and a mismatch throws ClassCastException.
        switch (i) {
            case 0:

                return HomeStickerAdapter.a((HomeStickerAdapter) obj2, (String) obj);
            default:

                return StickerDetailFragment.e((StickerDetailBinding) obj2, (Boolean) obj);
        }
    }
}
