/*
 * Adapts a HomeStickerFragment to a Kotlin one-argument function. The action code fixed at
 * construction picks which static fragment method gets the argument.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import kotlin.jvm.functions.Function1;

public final class HomeStickerHandler implements Function1 {
    public final int action;
    public final HomeStickerFragment fragment;

    public HomeStickerHandler(HomeStickerFragment homeStickerFragment, int action) {
        this.action = action;
        this.fragment = homeStickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Code 0 casts the argument to String. Every other code casts it to StickerModel, so an
        // argument of the wrong type throws ClassCastException.
        switch (this.action) {
            case 0:
                return HomeStickerFragment.onTextChanged(this.fragment, (String) obj);
            default:
                return HomeStickerFragment.onStickerClick(this.fragment, (StickerModel) obj);
        }
    }
}
