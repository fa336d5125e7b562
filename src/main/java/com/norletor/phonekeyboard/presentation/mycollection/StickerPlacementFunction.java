/*
 * Fills an AdPlacementBuilder with data from the stored StickerModel, acting as a UnaryFunction
 * whose behavior is chosen by kind. Kind 0 delegates to
 * MyCollectionPagerAdapter.applyStickerPlacement and returns its result. Kind 1 and every other
 * value put the sticker's name under the stickerName key and return the shared EmptyResult.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

import placement.AdPlacementBuilder;

import functions.UnaryFunction;

import keyboard.KeyboardCompanion;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import results.EmptyResult;

public final class StickerPlacementFunction implements UnaryFunction {
    public final int kind;
    public final StickerModel stickerModel;

    public StickerPlacementFunction(StickerModel stickerModel, int i) {
        this.kind = i;
        this.stickerModel = stickerModel;
    }

    @Override
    public final Object invoke(Object obj) {
        EmptyResult unit = EmptyResult.INSTANCE;
        switch (kind) {
            case 0:
                // In every branch the argument must be an AdPlacementBuilder, or the cast throws
                // ClassCastException.
                return MyCollectionPagerAdapter.applyStickerPlacement(stickerModel, (AdPlacementBuilder) obj);
            case 1:
                // Reads the keyboard companion field; the value itself is unused
                KeyboardCompanion keyboardCompanion = KeyboardIMEV2.currentKeyboardModel;
                ((AdPlacementBuilder) obj).put("stickerName", stickerModel.getName());
                return unit;
            default:
                // Takes the same steps as kind 1.
                KeyboardCompanion keyboardCompanion2 = KeyboardIMEV2.currentKeyboardModel;
                ((AdPlacementBuilder) obj).put("stickerName", stickerModel.getName());
                return unit;
        }
    }
}
