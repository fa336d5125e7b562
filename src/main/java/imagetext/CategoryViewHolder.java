package imagetext;

import androidx.recyclerview.widget.RecyclerView;

import viewbindings.CategoryItemBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryItemBinding binding;

    public CategoryViewHolder(CategoryItemBinding categoryItemBinding) {
        // The binding's root view becomes this holder's itemView.
        super(categoryItemBinding.getRoot());
        this.binding = categoryItemBinding;
    }
}
