/*
 * Component interface that Hilt_HomeStickerFragment casts its component to when injecting a
 * HomeStickerFragment's fields.
 */
package com.norletor.phonekeyboard.presentation.sticker;

public interface HomeStickerFragment_GeneratedInjector {
    void injectHomeStickerFragment(HomeStickerFragment homeStickerFragment);
}
