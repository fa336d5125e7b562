/*
 * Holds a FolderItemBinding for one RecyclerView row. The binding's root view goes to the
 * ViewHolder base, and getBinding lets the adapter reach that row's child views.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.FolderItemBinding;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    private final FolderItemBinding binding;

    public FolderViewHolder(FolderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final FolderItemBinding getBinding() {
        return binding;
    }
}
