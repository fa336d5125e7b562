package com.norletor.phonekeyboard.utils;

/**
 * No overrides. All behaviour comes from the superclass.
 */
public final class GlideModule extends com.bumptech.glide.module.AppGlideModule {
}
