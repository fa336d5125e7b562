/*
 * Shows a list of categories, each row either an icon loaded with Glide or a text title, and
 * tracks one selected category. submitCategories replaces the list, selects its first entry and
 * reports it through onCategorySelected, while a row click selects that row's category and reports
 * it through callback. Both paths then call notifyDataSetChanged, so every row is rebound and
 * recoloured against selectedCategory. The selected row gets a white background tint and either a
 * black icon tint or black text; other rows get a transparent background, no icon tint and white
 * text.
 */
package imagetext;


import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.handlers.ImageTextCategoryCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import java.util.List;


import util.ColorParser;

import com.norletor.phonekeyboard.databinding.Layout7f0c00b5Binding;
import android.view.LayoutInflater;
import kotlin.Unit;


import extensions.ViewExtensionsKt;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Function1 callback;
    public List categories;
    public final Function1 onCategorySelected;
    public final int selectedTint;
    public ImageTextCategories selectedCategory;

    public CategoryAdapter(ImageTextCategoryCallback categoryCallback, ImageTextCategoryCallback onCategorySelected) {
        super();
        // Starting with an empty list makes getItemCount return 0 until submitCategories runs;
        // onBindViewHolder indexes this list by adapter position.
        this.categories = EmptyList.INSTANCE;
        this.callback = categoryCallback;
        this.onCategorySelected = onCategorySelected;
        // Applied as the icon tint of the selected row only.
        this.selectedTint = Color.parseColor("#000000");
    }

    public final void submitCategories(List<ImageTextCategories> list) {
        Intrinsics.checkNotNullParameter(list, "categories");
        this.categories = list;
        // An empty list leaves selectedCategory as it was and fires no callback, but the rows are
        // still cleared by the refresh below.
        if (!list.isEmpty()) {
            this.selectedCategory = list.get(0);
            this.onCategorySelected.invoke(list.get(0));
        }
        notifyDataSetChanged();
    }

    public final int getItemCount() {
        return this.categories.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
        Layout7f0c00b5Binding itemBinding = categoryViewHolder.binding;
        ImageView imageView = itemBinding.id7f090255;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivTitleIcon");
        // Both views are hidden first because holders are recycled; the branches below then show
        // exactly one of them.
        ViewExtensionsKt.hide(imageView);
        TextView textView = itemBinding.id7f090526;
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitleString");
        ViewExtensionsKt.hide(textView);
        // A click selects the row's category, tells callback (which checks it is applied) and
        // redraws the strip.
        itemBinding.getRoot().setOnClickListener(v -> {
            // The position i is the one captured at bind time; it matches the list because both
            // submitCategories and this click end in notifyDataSetChanged, which rebinds every
            // row.
            ImageTextCategories category = (ImageTextCategories) this.categories.get(i);
            this.selectedCategory = category;
            this.callback.invoke(category);
            notifyDataSetChanged();
        });
        // Intrinsics.areEqual compares with equals and accepts null, so no row counts as selected
        // before the first non-empty submit.
        if (Intrinsics.areEqual(this.selectedCategory, this.categories.get(i))) {
            itemBinding.getRoot().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        } else {
            itemBinding.getRoot().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
        }
        if (((ImageTextCategories) this.categories.get(i)).getIconTitle() != null) {
            RequestManager requestManager = Glide.with(itemBinding.getRoot().getContext());
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            RequestBuilder requestBuilder = requestManager.load(((ImageTextCategories) this.categories.get(i)).getIconTitle());
            ImageView imageView2 = itemBinding.id7f090255;
            requestBuilder.into(imageView2);
            ViewExtensionsKt.show(imageView2);
            ImageView imageView3 = itemBinding.id7f090255;
            // A null tint list clears a black tint left on a recycled holder by a previously
            // selected row.
            imageView3.setImageTintList(Intrinsics.areEqual(this.selectedCategory, this.categories.get(i)) ? ColorStateList.valueOf(this.selectedTint) : null);
            // Returning here keeps the text title hidden for rows that have an icon.
            return;
        }
        textView.setText(((ImageTextCategories) this.categories.get(i)).getTextTitle());
        ViewExtensionsKt.show(textView);
        // As ARGB ints, -16777216 is opaque black (0xFF000000) and -1 is opaque white.
        textView.setTextColor(ColorStateList.valueOf(Intrinsics.areEqual(this.selectedCategory, this.categories.get(i)) ? -16777216 : -1));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493045, viewGroup, false);
        return new CategoryViewHolder(Layout7f0c00b5Binding.bind(inflate));
    }
}
