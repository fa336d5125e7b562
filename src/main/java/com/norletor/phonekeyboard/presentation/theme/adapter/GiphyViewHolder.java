/*
 * RecyclerView row holder that keeps a CardThemeBinding and uses its rootView as the item view, so
 * row code reaches its views through getBinding.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardThemeBinding;

public final class GiphyViewHolder extends RecyclerView.ViewHolder {

    private final CardThemeBinding binding;

    public GiphyViewHolder(CardThemeBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

    public final CardThemeBinding getBinding() {
        return this.binding;
    }
}
