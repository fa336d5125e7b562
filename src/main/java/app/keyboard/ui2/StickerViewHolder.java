/*
 * RecyclerView holder that keeps a sticker item's view binding, using the binding's root as the
 * item view.
 */
package app.keyboard.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.StickerBinding;

public final class StickerViewHolder extends RecyclerView.ViewHolder {

    public final StickerBinding binding;

    public StickerViewHolder(StickerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
