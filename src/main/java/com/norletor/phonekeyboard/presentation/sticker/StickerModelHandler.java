/*
 * Binds a StickerModel rather than a fragment. Given an AdPlacementBuilder, it passes both to a
 * static method of HomeStickerFragment or StickerDetailFragment and returns that method's result.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import kotlin.jvm.functions.Function1;

import params.AdPlacementBuilder;

public final class StickerModelHandler implements Function1 {
    public final int action;
    public final StickerModel model;

    public StickerModelHandler(StickerModel stickerModel, int action) {
        this.action = action;
        this.model = stickerModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Code 0 selects the HomeStickerFragment method. Any other code selects the
        // StickerDetailFragment one.
        switch (this.action) {
            case 0:
                return HomeStickerFragment.addStickerParams(this.model, (AdPlacementBuilder) obj);
            default:
                return StickerDetailFragment.addStickerNameParam(this.model, (AdPlacementBuilder) obj);
        }
    }
}
