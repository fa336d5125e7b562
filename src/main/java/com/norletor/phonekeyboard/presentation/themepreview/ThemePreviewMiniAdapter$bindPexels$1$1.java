package com.norletor.phonekeyboard.presentation.themepreview;

import C2.f_2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.binding.ImageProgressBinding;

import com.bumptech.glide.load.engine.GlideException;

import ui.DensityUtils;

import v5.b_2;

/**
 * Same behaviour as the Giphy listener, for Pexels previews. firstImage is hidden on failure and
 * shown when the image is ready.
 */
public final class ThemePreviewMiniAdapter$bindPexels$1$1 implements f_2 {
    final ImageProgressBinding $binding;

    public ThemePreviewMiniAdapter$bindPexels$1$1(ImageProgressBinding imageProgressBinding) {
        this.$binding = imageProgressBinding;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, D2.f_2 target, boolean z) {
        b_2.h(target, "target");
        ImageView firstImage = this.$binding.firstImage;
        b_2.g(firstImage, "ivBlankKeyboard");
        DensityUtils.hide(firstImage);
        // Returning false leaves the failure unconsumed, so Glide's own handling for the target
        // still runs.
        return false;
    }

    public boolean onResourceReady(Drawable drawable, Object obj, D2.f_2 target, n2.a_2 dataSource, boolean z) {
        b_2.h(drawable, "resource");
        b_2.h(obj, "model");
        b_2.h(dataSource, "dataSource");
        ImageView firstImage = this.$binding.firstImage;
        b_2.g(firstImage, "ivBlankKeyboard");
        DensityUtils.show(firstImage);
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, D2.f_2 target, n2.a_2 dataSource, boolean z) {
        // Casts to Drawable before forwarding, so a resource of any other type throws
        // ClassCastException.
        return onResourceReady((Drawable) obj, obj2, target, dataSource, z);
    }
}
