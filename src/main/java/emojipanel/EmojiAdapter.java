/*
 * A RecyclerView adapter whose rows come from an AsyncListDiffer of emoji strings. A list
 * submitted to differ is diffed off the main thread, and this adapter is then notified of the
 * changes. getItemCount and onBindViewHolder read the differ's current list. Each row shows one
 * string and passes that same string to onEmojiClick when tapped.
 */
package emojipanel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.KeyboardEmojiItemBinding;

import kotlin.jvm.functions.Function1;

/**
 * The emoji of the emoji panel's current category; a click hands the emoji to onEmojiClick.
 */
public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {
    public final Function1 onEmojiClick;
    /**
     * A string has no id apart from its text, so item identity and content use the same
     * comparison. A changed emoji therefore counts as a removal plus an insertion.
     */
    public final AsyncListDiffer<String> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    });

    public EmojiAdapter(Function1 onEmojiClick) {
        this.onEmojiClick = onEmojiClick;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(KeyboardEmojiItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        String emoji = this.differ.getCurrentList().get(position);
        holder.binding.emoji.setText(emoji);
        // The lambda captures the bound string. Rebinding a recycled row replaces the listener
        // with one for the new emoji.
        holder.binding.getRoot().setOnClickListener(v -> this.onEmojiClick.invoke(emoji));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final KeyboardEmojiItemBinding binding;

        public ViewHolder(KeyboardEmojiItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
