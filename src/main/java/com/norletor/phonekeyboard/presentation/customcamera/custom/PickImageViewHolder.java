/*
 * Holds an ImageOnlyBinding for one RecyclerView item. The binding's root view goes to the
 * ViewHolder base, and getBinding gives the adapter that item's views.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.ImageOnlyBinding;

public final class PickImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageOnlyBinding binding;

    public PickImageViewHolder(ImageOnlyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final ImageOnlyBinding getBinding() {
        return binding;
    }
}
