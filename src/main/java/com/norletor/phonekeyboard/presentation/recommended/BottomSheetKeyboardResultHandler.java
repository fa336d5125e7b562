/*
 * Pairs a stored KeyboardModel with a later d_2 argument and forwards both to putThemeName for id
 * 0 or to putCategoryThemeName for any other id.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import F5.d_2;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class BottomSheetKeyboardResultHandler implements l_2 {
    public final KeyboardModel model;
    public final int id;

    public BottomSheetKeyboardResultHandler(KeyboardModel keyboardModel, int id) {
        this.id = id;
        this.model = keyboardModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return BottomSheetFragmentRecommended.putThemeName(this.model, (d_2) obj);
            default:
                return BottomSheetFragmentRecommended.putCategoryThemeName(this.model, (d_2) obj);
        }
    }
}
