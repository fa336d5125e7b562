package imagetext;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.TextImageItemBinding;

public final class TextImageViewHolder extends RecyclerView.ViewHolder {
    public final TextImageItemBinding binding;

    public TextImageViewHolder(TextImageItemBinding binding2) {
        // The binding's root must be a LinearLayout; any other root fails this cast.
        super((LinearLayout) binding2.rootView);
        this.binding = binding2;
    }
}
