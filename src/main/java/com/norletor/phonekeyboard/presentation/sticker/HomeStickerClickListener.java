/*
 * Click listener that binds a HomeStickerAdapter to one StickerModel, so each item view reports
 * clicks for its own sticker to one of two adapter handlers chosen by opcode.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import android.view.View;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

public final class HomeStickerClickListener implements android.view.View.OnClickListener {
    public final int opcode;
    public final HomeStickerAdapter adapter;
    public final StickerModel model;

    public HomeStickerClickListener(HomeStickerAdapter adapter, StickerModel model, int opcode) {
        this.opcode = opcode;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        int i = this.opcode;
        StickerModel stickerModel = this.model;
        HomeStickerAdapter homeStickerAdapter = this.adapter;
        // Opcode 0 calls b, and any other value calls c. Both receive the adapter, the model
        // captured at construction and the clicked view.
        switch (i) {
            case 0:

                HomeStickerAdapter.b(homeStickerAdapter, stickerModel, view);
                break;
            default:

                HomeStickerAdapter.c(homeStickerAdapter, stickerModel, view);
                break;
        }
    }
}
