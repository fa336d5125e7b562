/*
 * Captures a fragment and a KeyboardModel so that a one-argument callback receiving a T1.j_2 can
 * forward all three to onThemeAdClicked for id 0 or to onCategoryThemeAdClicked otherwise.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import L9.l_2;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class BottomSheetKeyboardActionHandler implements l_2 {
    public final BottomSheetFragmentRecommended fragment;
    public final KeyboardModel model;
    public final int id;

    public BottomSheetKeyboardActionHandler(BottomSheetFragmentRecommended bottomSheetFragmentRecommended, KeyboardModel keyboardModel, int id) {
        this.id = id;
        this.fragment = bottomSheetFragmentRecommended;
        this.model = keyboardModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return BottomSheetFragmentRecommended.onThemeAdClicked(this.fragment, this.model, (T1.j_2) obj);
            default:
                return BottomSheetFragmentRecommended.onCategoryThemeAdClicked(this.fragment, this.model, (T1.j_2) obj);
        }
    }
}
