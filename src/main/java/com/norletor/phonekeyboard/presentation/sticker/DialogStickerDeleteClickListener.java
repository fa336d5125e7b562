/*
 * Routes clicks to one of two DialogStickerDelete static handlers, chosen by the opcode stored
 * alongside the dialog.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import android.view.View;

public final class DialogStickerDeleteClickListener implements android.view.View.OnClickListener {
    public final int opcode;
    public final DialogStickerDelete dialog;

    public DialogStickerDeleteClickListener(DialogStickerDelete dialog, int opcode) {
        this.opcode = opcode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.opcode;
        DialogStickerDelete dialogStickerDelete = dialog;
        // Opcode 0 calls c, and every other value, negatives included, calls d; the clicked view
        // is passed through.
        switch (i) {
            case 0:

                DialogStickerDelete.c(dialogStickerDelete, view);
                break;
            default:

                DialogStickerDelete.d(dialogStickerDelete, view);
                break;
        }
    }
}
