/*
 * Glide listener that ThemePreviewMiniAdapter creates in bindGiphy, holding that row's binding. It
 * makes the row's firstImage follow the outcome of the thirdImage load: a failed load hides it and
 * a ready resource shows it. Both callbacks return false, so Glide still sets the drawable or
 * error state on the target itself.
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

public final class ThemePreviewMiniAdapter$bindGiphy$1$1 implements RequestListener {
    final ImageProgressBinding $binding;

    public ThemePreviewMiniAdapter$bindGiphy$1$1(ImageProgressBinding imageProgressBinding) {
        this.$binding = imageProgressBinding;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        // Only target is null-checked here; the exception and model are passed along unchecked and
        // are not used.
        Intrinsics.checkNotNullParameter(target, "target");
        ImageView firstImage = this.$binding.firstImage;
        Intrinsics.checkNotNullExpressionValue(firstImage, "ivBlankKeyboard");
        ViewExtensionsKt.hide(firstImage);
        return false;
    }

    /**
     * The Drawable, model and data source must be non-null. The only effect is making firstImage
     * visible.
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
