/*
 * Wraps a one-argument callback whose stored target is typed only as Object. The id chosen at
 * construction decides how the target and the argument are cast and which static handler receives
 * them.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import F5.d_2;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

public final class BottomSheetDispatchFunction implements l_2 {
    /**
     * Its runtime type must match the id: a StickerModel for 0, a String for 1, the dialog object
     * for any other id, or invoke throws ClassCastException.
     */
    public final Object target;
    public final int id;

    public BottomSheetDispatchFunction(Object obj, int id) {
        this.id = id;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return BottomSheetFragmentRecommended.putStickerName((StickerModel) this.target, (d_2) obj);
            case 1:
                return BottomSheetFragmentRecommended.putAppId((String) this.target, (d_2) obj);
            default:
                return BottomSheetFragmentRecommended$onCreateDialog$dialog$1.onBackPressedAdClosed((BottomSheetFragmentRecommended$onCreateDialog$dialog$1) this.target, (T1.j_2) obj);
        }
    }
}
