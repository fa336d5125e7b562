/*
 * Glide listener that ThemePreviewMiniAdapter creates in bindPexels for one row's binding. It
 * makes the row's firstImage visibility follow the thirdImage load: a failed load hides firstImage
 * and a delivered resource shows it again. Each callback returns false, so Glide goes on to update
 * the target as it normally would.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.binding.ImageProgressBinding;

import com.bumptech.glide.load.engine.GlideException;

import extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePreviewMiniAdapter$bindPexels$1$1 implements RequestListener {
    final ImageProgressBinding $binding;

    public ThemePreviewMiniAdapter$bindPexels$1$1(ImageProgressBinding imageProgressBinding) {
        this.$binding = imageProgressBinding;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        // Only target is checked. The GlideException and model are ignored and may be null.
        Intrinsics.checkNotNullParameter(target, "target");
        ImageView firstImage = this.$binding.firstImage;
        Intrinsics.checkNotNullExpressionValue(firstImage, "ivBlankKeyboard");
        ViewExtensionsKt.hide(firstImage);
        return false;
    }

    /**
     * Requires non-null resource, model and data source. It only makes firstImage visible.
     */
    public boolean onResourceReady(Drawable drawable, Object obj, Target target, DataSource dataSource, boolean z) {
        Intrinsics.checkNotNullParameter(drawable, "resource");
        Intrinsics.checkNotNullParameter(obj, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        ImageView firstImage = this.$binding.firstImage;
        Intrinsics.checkNotNullExpressionValue(firstImage, "ivBlankKeyboard");
        ViewExtensionsKt.show(firstImage);
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        return onResourceReady((Drawable) obj, obj2, target, dataSource, z);
    }
}
