/*
 * Holds a theme row's image and progress binding, using its rootLayout as the item view.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageProgressBinding;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ImageProgressBinding binding;

    public ThemeViewHolder(ImageProgressBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
