/*
 * Previews a keyboard theme in the theme preview fragment. setupObserver starts the view model's
 * recommended-themes load. setupView first stores the model in the view model's keyboardModel. It
 * then sets the title to the displayed name, hides the blank-keyboard image and loads the preview
 * URL from KeyboardMediaUtils into ivPreview with Glide. Unlike the Giphy source, nothing here
 * shows the blank-keyboard image again.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.norletor.phonekeyboard.databinding.FragmentThemePreviewBinding;

import extensions.ViewExtensionsKt;

import util.ColorParser;

public final class ThemePreviewBindKeyboard extends ThemePreviewBind {
    private final KeyboardModel model;

    public ThemePreviewBindKeyboard(KeyboardModel model) {
        super(model);
        this.model = model;
    }

    public final KeyboardModel getModel() {
        return this.model;
    }

    @Override // com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewBind
    public void setupObserver(ThemePreviewFragment fragment) {
        fragment.getViewModel().getRecommendedThemes_2();
    }

    @Override // com.norletor.phonekeyboard.presentation.themepreview.ThemePreviewBind
    public void setupView(ThemePreviewFragment fragment) {
        // Runs before the binding check, so the view model gets the model even when the fragment
        // has no view.
        fragment.getViewModel().getKeyboardModel().setValue(this.model);
        FragmentThemePreviewBinding binding = fragment.getBinding();
        if (binding != null) {
            TextView it = binding.tvTitle;
            if (it != null) {
                it.setText(this.model.getDisplayedName());
            }
            ImageView imageView = binding.ivBlankKeyboard;
            ViewExtensionsKt.hide(imageView);
            // getContext can be null when detached; the load is then skipped, where requireContext
            // would throw.
            Context context = fragment.getContext();
            if (context != null) {
                String previewUrl = KeyboardMediaUtils.getPreviewUrl(this.model, false);
                // A null URL leaves ivPreview as it was, with no thumbnail either.
                if (previewUrl != null) {
                    RequestManager requestManager = Glide.with(context);
                    requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
                    // The same local drawable thumbnail as the Giphy preview shows while the URL
                    // loads.
                    requestManager.load(previewUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).thumbnail(Glide.with(context).load(2131165583)).centerCrop().into(binding.ivPreview);
                }
            }
        }
    }
}
