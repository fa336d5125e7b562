/*
 * Keeps the inflated item binding, with its root as the holder's view, so binding code reaches the
 * image view without lookups.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.Layout7f0c00d4Binding;

public final class StickerImageHolder extends RecyclerView.ViewHolder {
    public final Layout7f0c00d4Binding binding;

    public StickerImageHolder(Layout7f0c00d4Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
