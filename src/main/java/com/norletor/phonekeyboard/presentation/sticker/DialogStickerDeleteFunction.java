/*
 * Adapts two DialogStickerDelete static handlers that take an AdSession to a one-argument invoke
 * callback, with the handler selected by opcode.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import app.ads2.AdSession;

public final class DialogStickerDeleteFunction implements L9.l_2 {
    public final int opcode;
    public final DialogStickerDelete dialog;

    public DialogStickerDeleteFunction(DialogStickerDelete dialog, int opcode) {
        this.opcode = opcode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.opcode;
        DialogStickerDelete dialogStickerDelete = dialog;
        // The cast happens before the switch, so a non-AdSession argument throws
        // ClassCastException whatever the opcode. Opcode 0 then calls g, and any other value calls
        // e.
        AdSession adSession = (AdSession) obj;

        switch (i) {
            case 0:
                return DialogStickerDelete.g(dialogStickerDelete, adSession);
            default:
                return DialogStickerDelete.e(dialogStickerDelete, adSession);
        }
    }
}
