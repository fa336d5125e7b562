/*
 * Defers a theme click. The fragment and the KeyboardModel are bound at construction, and the
 * argument-free invoke calls onCategoryThemeClick for id 0 or onThemeItemClick for any other id.
 */
package com.norletor.phonekeyboard.presentation.recommended;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

public final class BottomSheetKeyboardSupplier implements L9.a_2 {
    public final BottomSheetFragmentRecommended fragment;
    public final KeyboardModel model;
    public final int id;

    public BottomSheetKeyboardSupplier(BottomSheetFragmentRecommended bottomSheetFragmentRecommended, KeyboardModel keyboardModel, int id) {
        this.id = id;
        this.fragment = bottomSheetFragmentRecommended;
        this.model = keyboardModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return BottomSheetFragmentRecommended.onCategoryThemeClick(this.fragment, this.model);
            default:
                return BottomSheetFragmentRecommended.onThemeItemClick(this.fragment, this.model);
        }
    }
}
