/*
 * Row holder for InputLanguageAdapter that keeps the generated view binding so each bind can reach
 * the row's child views directly.
 */
package app.inputlanguage;
import android.view.ViewGroup;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.Layout7f0c00b8Binding;

public final class InputLanguageViewHolder extends RecyclerView.ViewHolder {
    public final Layout7f0c00b8Binding binding;

    public InputLanguageViewHolder(Layout7f0c00b8Binding binding) {
        // The root view must reach super before any field is set, so it is obtained through the
        // static helper.
        super(layoutOf(binding));
        this.binding = binding;
    }

    // The binding's root is a LinearLayout.
    private static LinearLayout layoutOf(Layout7f0c00b8Binding binding) {
        return binding.getRoot();
    }
}
