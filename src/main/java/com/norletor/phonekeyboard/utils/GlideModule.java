package com.norletor.phonekeyboard.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.norletor.phonekeyboard.data.remote.ContentHosts;

import java.io.InputStream;

/**
 * Image URLs on the content hosts go to the base URL of the setting (ContentHosts); all other
 * behaviour comes from the superclass.
 */
public final class GlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(String.class, InputStream.class, new ContentHosts.ImageLoader.Factory());
    }
}
