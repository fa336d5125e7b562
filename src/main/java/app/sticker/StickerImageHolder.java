package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageBinding;

/**
 * Holder for a cell that shows a single image; the item view is the binding's root.
 */
public final class StickerImageHolder extends RecyclerView.ViewHolder {
    public final ImageBinding binding;

    public StickerImageHolder(ImageBinding binding) {
        super(binding.getRootView());
        this.binding = binding;
    }
}
