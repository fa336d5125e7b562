/*
 * Kotlin no-argument function that holds no fragment. Its action code picks which of three static
 * defaultCallback methods supplies the result.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import kotlin.jvm.functions.Function0;

public final class StickerDefaultsSupplier implements Function0 {
    public final int action;

    public StickerDefaultsSupplier(int action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Codes other than 0 and 1, negative ones included, all reach the DialogStickerDelete
        // default.
        switch (this.action) {
            case 0:
                return HomeStickerFragment$setUpObserver$1$1$1.defaultCallback();
            case 1:
                return StickerDetailFragment$setUpObserver$2$1.defaultCallback();
            default:
                return DialogStickerDelete.defaultCallback();
        }
    }
}
