package app.inputlanguage;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.LanguageItemBinding;

public final class InputLanguageViewHolder extends RecyclerView.ViewHolder {
    public final LanguageItemBinding binding;

    public InputLanguageViewHolder(LanguageItemBinding binding) {
        // A constructor cannot use instance fields before super(), so the root view is taken
        // through a static helper.
        super(layoutOf(binding));
        this.binding = binding;
    }

    // Every binding kind has a LinearLayout as its root.
    private static LinearLayout layoutOf(LanguageItemBinding binding) {
        int kind = binding.kind;
        ViewGroup viewGroup = binding.root;
        // Both branches cast the same way, and a root that is not a LinearLayout throws
        // ClassCastException.
        switch (kind) {
            case 1:
                return (LinearLayout) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }
}
