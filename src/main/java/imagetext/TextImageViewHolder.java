/*
 * Keeps the inflated row binding so TextImageAdapter can set the row's text view and click
 * listener on each bind.
 */
package imagetext;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.Layout7f0c00b6Binding;

public final class TextImageViewHolder extends RecyclerView.ViewHolder {
    public final Layout7f0c00b6Binding binding;

    public TextImageViewHolder(Layout7f0c00b6Binding binding2) {
        super(binding2.getRoot());
        this.binding = binding2;
    }
}
