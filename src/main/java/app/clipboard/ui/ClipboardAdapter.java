/*
 * Lists clipboard entries in a RecyclerView from an AsyncListDiffer, which supplies both the item
 * count and each bound entry; new lists reach it through submitList. Each row shows the entry's
 * text and gets two listeners that hand the entry to onItemCopy (kind 0) or onItemDelete (kind 1).
 */
package app.clipboard.ui;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.DiffUtil;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;
import app.ui.adapters.FontDiffCallback;



import com.norletor.phonekeyboard.databinding.Layout7f0c00a4Binding;



public final class ClipboardAdapter extends RecyclerView.Adapter {
    public final Function1 onItemCopy;
    public final Function1 onItemDelete;
    /**
     * Diffs each submitted list against the current one off the main thread, then updates the
     * rows.
     */
    public final AsyncListDiffer differ;

    public ClipboardAdapter(ClipboardItemAction clipboardItemAction, ClipboardItemAction clipboardItemAction2) {
        this.onItemCopy = clipboardItemAction;
        this.onItemDelete = clipboardItemAction2;
        this.differ = new AsyncListDiffer(this, new DiffUtil.ItemCallback<ClipboardModel>() {
            @Override
            public boolean areItemsTheSame(ClipboardModel oldItem, ClipboardModel newItem) {
                // Identity is the time alone: old (time 5, "a") and new (time 5, "b") count as one
                // row, and the unequal contents get it rebound instead of removed and re-added.
                return oldItem.getTime() == newItem.getTime();
            }

            @Override
            public boolean areContentsTheSame(ClipboardModel oldItem, ClipboardModel newItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClipboardViewHolder clipboardViewHolder = (ClipboardViewHolder) holder;
        Intrinsics.checkNotNullParameter(clipboardViewHolder, "holder");
        ClipboardModel clipboardModel = (ClipboardModel) this.differ.getCurrentList().get(position);
        Layout7f0c00a4Binding clipboardItemBinding = clipboardViewHolder.binding;
        clipboardItemBinding.id7f0904cc.setText(clipboardModel.getText());
        // A fresh listener per bind captures this position's model, so a recycled holder acts on
        // the entry it now shows.
        clipboardItemBinding.id7f090226.setOnClickListener(new ClipboardClickListener(this, clipboardModel, 0));
        clipboardItemBinding.id7f090229.setOnClickListener(new ClipboardClickListener(this, clipboardModel, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493028, viewGroup, false);
        return new ClipboardViewHolder(Layout7f0c00a4Binding.bind(view));
    }
}
