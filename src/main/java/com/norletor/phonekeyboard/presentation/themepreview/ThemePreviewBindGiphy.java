/*
 * Previews a Giphy item in the theme preview fragment. setupObserver asks the fragment's view
 * model to load Giphy data. setupView sets the title and uses Glide to load the item's preview URL
 * into ivPreview, with a local drawable as thumbnail. The blank-keyboard image is hidden first,
 * shown when the preview is ready and hidden again on failure. Nothing loads when the binding or
 * the preview URL is null.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norletor.phonekeyboard.data.remote.model.GiphyModel;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.norletor.phonekeyboard.databinding.FragmentThemePreviewBinding;

import extensions.ViewExtensionsKt;

import util.ColorParser;

public final class ThemePreviewBindGiphy extends ThemePreviewBind {
    private final GiphyModel model;

    public ThemePreviewBindGiphy(GiphyModel model) {
        super(model);
        this.model = model;
    }

    public final GiphyModel getModel() {
        return this.model;
    }

    @Override // com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewBind
    public void setupObserver(ThemePreviewFragment fragment) {
        fragment.getViewModel().loadGiphy();
    }

    @Override // com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewBind
    public void setupView(final ThemePreviewFragment fragment) {
        // The binding can be null when the fragment has no view, and then the whole setup is
        // skipped.
        FragmentThemePreviewBinding it = fragment.getBinding();
        if (it != null) {
            it.tvTitle.setText(this.model.getTitle());
            ImageView imageView = it.ivBlankKeyboard;
            // Hidden up front; only onResourceReady shows it, once a preview image is in place.
            ViewExtensionsKt.hide(imageView);
            String t = this.model.getPreview();
            if (t != null) {
                // requireContext throws if the fragment is not attached, so this path assumes an
                // attached fragment.
                RequestManager requestManager = Glide.with(fragment.requireContext());
                requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
                // The thumbnail request loads a local drawable resource that stays visible until
                // the remote preview arrives.
                requestManager.load(t).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).thumbnail(Glide.with(fragment.requireContext()).load(2131165583)).centerCrop().dontAnimate().addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ImageView imageView = it.ivBlankKeyboard;
                        ViewExtensionsKt.hide(imageView);
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ImageView imageView = it.ivBlankKeyboard;
                        ViewExtensionsKt.show(imageView);
                        // Returning false lets Glide still set the drawable on ivPreview; the
                        // listener only toggles the overlay.
                        return false;
                    }
                }).into(it.ivPreview);
            }
        }
    }
}
