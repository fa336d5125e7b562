/*
 * Keeps the image-and-text binding, with its root as the holder's view, for the adapters'
 * bindSticker methods.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;

public final class StickerTextHolder extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;

    public StickerTextHolder(ImageTextBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
