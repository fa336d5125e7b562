/*
 * RecyclerView row holder that keeps a ThemeDetailBinding, uses its rootView as the item view and
 * returns the binding from getBinding for row-binding code.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThemeDetailBinding;

public final class ViewHolder extends RecyclerView.ViewHolder {

    private final ThemeDetailBinding binding;

    public ViewHolder(ThemeDetailBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

    public final ThemeDetailBinding getBinding() {
        return this.binding;
    }
}
