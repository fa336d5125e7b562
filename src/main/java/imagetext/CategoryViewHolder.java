/*
 * Keeps the bound row layout so CategoryAdapter can reach the row's icon, title and root views on
 * each bind without looking them up.
 */
package imagetext;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.Layout7f0c00b5Binding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final Layout7f0c00b5Binding binding;

    public CategoryViewHolder(Layout7f0c00b5Binding categoryItemBinding) {
        super(categoryItemBinding.getRoot());
        this.binding = categoryItemBinding;
    }
}
