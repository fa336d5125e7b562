/*
 * Shows the StickerThumbnailModel list held by differ. Each row's selected state follows
 * isSelected, and Glide loads the row's image. A click passes the item's StickerModel to onClick,
 * not the thumbnail wrapper. New lists are submitted through differ, which compares them off the
 * main thread and then updates only the rows that changed.
 */
package app.keyboard.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norletor.phonekeyboard.databinding.StickerBinding;
import app.keyboard.ui2.StickerThumbnailModel;
import app.keyboard.ui2.StickerViewHolder;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The sticker packs in the bottom bar of the sticker panel: each shows its first sticker, from
 * the downloaded files when they are there, and the selected pack is marked. A click hands the
 * pack to onClick.
 */
public final class KeyboardItemAdapter extends RecyclerView.Adapter<StickerViewHolder> {
    public final Function1 onClick;
    public final AsyncListDiffer<StickerThumbnailModel> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<StickerThumbnailModel>() {
        @Override
        public boolean areItemsTheSame(StickerThumbnailModel oldItem, StickerThumbnailModel newItem) {
            // Rows are matched by the model's id alone, so a pack whose selection changes stays
            // the same row; areContentsTheSame then decides whether it is bound again.
            return oldItem.model.getId() == newItem.model.getId();
        }

        @Override
        public boolean areContentsTheSame(StickerThumbnailModel oldItem, StickerThumbnailModel newItem) {
            return oldItem.equals(newItem);
        }
    });

    public KeyboardItemAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(StickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(StickerViewHolder holder, int position) {
        StickerThumbnailModel item = this.differ.getCurrentList().get(position);
        StickerModel model = item.model;
        holder.binding.getRoot().setSelected(item.isSelected);
        List<String> localSticker = model.getLocalSticker();
        // A pack whose getLocalSticker() returns two paths shows the first path; an empty list
        // falls back to getSmallThumbnail().
        Object image = localSticker.isEmpty() ? model.getSmallThumbnail() : localSticker.get(0);
        Glide.with(holder.binding.image).load(image).into(holder.binding.image);
        // The click hands over the StickerModel bound at this position.
        holder.binding.getRoot().setOnClickListener(v -> this.onClick.invoke(model));
    }
}
