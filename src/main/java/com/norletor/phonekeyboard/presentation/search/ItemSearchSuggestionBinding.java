/*
 * Bundles a suggestion chip's already-found views into final fields, so the adapter reads them
 * directly; getRoot returns the chip's ConstraintLayout as a plain View.
 */
package com.norletor.phonekeyboard.presentation.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one search suggestion chip (R.layout.item_search), built by SearchSuggestionAdapter
 * from the chip's views.
 */
public final class ItemSearchSuggestionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView image;
    public final TextView title;

    /**
     * Nothing is checked here; the caller must pass the chip's real views.
     */
    public ItemSearchSuggestionBinding(ConstraintLayout rootView, ImageView image, TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
