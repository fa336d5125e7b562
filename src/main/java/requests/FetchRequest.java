/*
 * A RecyclerView adapter for the emoji category tabs, fed through an AsyncListDiffer of
 * EmojiCategorySelected. Submitting a list to differ diffs it off the main thread and notifies
 * this adapter. The adapter itself only inflates each row and wires the click. Filling the row's
 * views is left to onBind, which receives the item and the row's binding.
 */
package requests;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.KeyboardEmojiCategoryItemBinding;

import emoji.EmojiCategorySelected;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The emoji category bar: one tab per category, drawn by onBind; a click hands the category to
 * onClick.
 */
public final class FetchRequest extends RecyclerView.Adapter<FetchRequest.ViewHolder> {
    public final Function1 onClick;
    public final Function2 onBind;
    public final AsyncListDiffer<EmojiCategorySelected> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<EmojiCategorySelected>() {
        @Override
        public boolean areItemsTheSame(EmojiCategorySelected oldItem, EmojiCategorySelected newItem) {
            // Tabs are matched by category alone, so moving the selection keeps each tab's row
            // instead of replacing it.
            return oldItem.content.equals(newItem.content);
        }

        @Override
        public boolean areContentsTheSame(EmojiCategorySelected oldItem, EmojiCategorySelected newItem) {
            // Full equality includes the selected flag, so the tabs whose selection changed are
            // the ones rebound, and onBind redraws them.
            return oldItem.equals(newItem);
        }
    });

    public FetchRequest(Function1 onClick, Function2 onBind) {
        this.onClick = onClick;
        this.onBind = onBind;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(KeyboardEmojiCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        EmojiCategorySelected item = this.differ.getCurrentList().get(position);
        // Called on every bind, recycled rows included, with the item first and the binding
        // second.
        this.onBind.invoke(item, holder.binding);
        holder.binding.getRoot().setOnClickListener(v -> this.onClick.invoke(item));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final KeyboardEmojiCategoryItemBinding binding;

        public ViewHolder(KeyboardEmojiCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
