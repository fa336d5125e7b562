/*
 * Holds the row that ThemeAdapter2 creates for view type 0; the constructor casts the binding root
 * to ImageView, so any other root type throws.
 */
package app.ui.adapters;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EitherViewBinding;

public final class AddButtonViewHolder extends RecyclerView.ViewHolder {
    public final EitherViewBinding binding;

    public AddButtonViewHolder(EitherViewBinding binding) {
        super((ImageView) binding.rootView);
        this.binding = binding;
    }
}
