package com.norletor.phonekeyboard.presentation.customcamera.custom;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageOnlyBinding;

/**
 * Keeps the image-only binding; its root view becomes this holder's item view.
 */
public final class PickImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageOnlyBinding binding;

    public PickImageViewHolder(ImageOnlyBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    public final ImageOnlyBinding getBinding() {
        return binding;
    }
}
