package app.clipboard.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ClipboardItemBinding;

/**
 * Holds the row binding so the adapter can set text and listeners without looking views up again.
 */
public final class ClipboardViewHolder extends RecyclerView.ViewHolder {
    public final ClipboardItemBinding binding;

    public ClipboardViewHolder(ClipboardItemBinding clipboardItemBinding) {
        super(resolveLayout(clipboardItemBinding));
        this.binding = clipboardItemBinding;
    }

    // Every binding type has a LinearLayout root.
    private static LinearLayout resolveLayout(ClipboardItemBinding binding) {
        return switch (binding.type) {
            // Both branches cast the same root, so the type value only chooses the branch.
            default -> (LinearLayout) binding.root;
            case 2 -> (LinearLayout) binding.root;
        };
    }
}
