/*
 * Component interface that Hilt_StickerDetailFragment casts its component to when injecting a
 * StickerDetailFragment's fields.
 */
package com.norletor.phonekeyboard.presentation.sticker;

public interface StickerDetailFragment_GeneratedInjector {
    void injectStickerDetailFragment(StickerDetailFragment stickerDetailFragment);
}
