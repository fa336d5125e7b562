/*
 * Passes an Integer argument to StickerDetailViewModel.onDownloadProgress and returns its result,
 * holding no state.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import kotlin.jvm.functions.Function1;

public final class StickerDetailViewModelCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return StickerDetailViewModel.onDownloadProgress((Integer) obj);
    }
}
