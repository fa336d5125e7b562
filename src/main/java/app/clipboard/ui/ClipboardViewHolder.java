/*
 * Holds one clipboard row's view binding, using the binding's root as the holder's item view.
 */
package app.clipboard.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.Layout7f0c00a4Binding;

public final class ClipboardViewHolder extends RecyclerView.ViewHolder {
    public final Layout7f0c00a4Binding binding;

    public ClipboardViewHolder(Layout7f0c00a4Binding clipboardItemBinding) {
        // Static because the super call must come first; binding is assigned after it.
        super(resolveLayout(clipboardItemBinding));
        this.binding = clipboardItemBinding;
    }

    // The binding has a LinearLayout root.
    private static LinearLayout resolveLayout(Layout7f0c00a4Binding binding) {
        return binding.getRoot();
    }
}
