package imagetext;

import L9.l_2;

import a.g_2;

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

import listeners.PositionClickListener;

import util.ColorParser;

import viewbindings.CategoryItemBinding;

import viewutil.DensityUtils;

import z9.q_2;

/**
 * Strip of category tabs. The entry matching selectedCategory is highlighted.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public l_2 callback;
    public List categories;
    public final l_2 onCategorySelected;
    public final int selectedTint;
    public ImageTextCategories selectedCategory;

    public CategoryAdapter(ImageTextCategoryCallback categoryCallback, ImageTextCategoryCallback onCategorySelected) {
        super();
        this.categories = q_2.a;
        this.onCategorySelected = onCategorySelected;
        this.selectedTint = Color.parseColor("#FFFFFF");
    }

    /**
     * A new list selects its first entry and notifies onCategorySelected before the redraw. An
     * empty list keeps the old selection and fires nothing.
     */
    public final void submitCategories(List<ImageTextCategories> list) {
        v5.b_2.h(list, "categories");
        this.categories = list;
        if (!list.isEmpty()) {
            this.selectedCategory = list.get(0);
            this.onCategorySelected.invoke(list.get(0));
        }
        // Full refresh, because both the rows and the highlighted row may change.
        notifyDataSetChanged();
    }

    public final int getItemCount() {
        return this.categories.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        v5.b_2.h(categoryViewHolder, "holder");
        CategoryItemBinding itemBinding = categoryViewHolder.binding;
        ImageView imageView = (ImageView) itemBinding.ivTitleIcon;
        v5.b_2.g(imageView, "ivTitleIcon");
        // Both title views are hidden on every bind because a recycled row may still show the
        // other kind. Exactly one is shown again below.
        DensityUtils.hide(imageView);
        TextView textView = (AppCompatTextView) itemBinding.tvTitleString;
        v5.b_2.g(textView, "tvTitleString");
        DensityUtils.hide(textView);
        itemBinding.getRoot().setOnClickListener(new PositionClickListener(i, 2, this));
        if (v5.b_2.b(this.selectedCategory, this.categories.get(i))) {
            // The selected row gets an opaque white tint and the others a fully transparent one.
            itemBinding.getRoot().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        } else {
            itemBinding.getRoot().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
        }
        // An icon title takes precedence. The text title is used only when the icon is null.
        if (((ImageTextCategories) this.categories.get(i)).getIconTitle() != null) {
            RequestManager requestManager = Glide.with(itemBinding.getRoot().getContext());
            requestManager.i(ColorParser.requestOptions());
            RequestBuilder requestBuilder = requestManager.load(((ImageTextCategories) this.categories.get(i)).getIconTitle());
            ImageView imageView2 = (ImageView) itemBinding.ivTitleIcon;
            requestBuilder.into(imageView2);
            DensityUtils.show(imageView2);
            ImageView imageView3 = (ImageView) itemBinding.ivTitleIcon;
            // A null tint on unselected rows clears any tint left over from a recycled selected
            // row.
            imageView3.setImageTintList(v5.b_2.b(this.selectedCategory, this.categories.get(i)) ? ColorStateList.valueOf(this.selectedTint) : null);
            return;
        }
        textView.setText(((ImageTextCategories) this.categories.get(i)).getTextTitle());
        DensityUtils.show(textView);
        // -16777216 is opaque black (0xFF000000) and -1 is opaque white, so selected text is black
        // on the white tint.
        textView.setTextColor(ColorStateList.valueOf(v5.b_2.b(this.selectedCategory, this.categories.get(i)) ? -16777216 : -1));
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        v5.b_2.h(viewGroup, "parent");
        View inflate = androidx.room.util.a_2.d(viewGroup, 2131493045, viewGroup, false);
        // missingId records which lookup failed, so the exception names the right view.
        int missingId = 2131296853;
        ImageView imageView = (ImageView) g_2.w(2131296853, inflate);
        if (imageView != null) {
            missingId = 2131297574;
            AppCompatTextView appCompatTextView = (AppCompatTextView) g_2.w(2131297574, inflate);
            if (appCompatTextView != null) {
                LinearLayout layout = (LinearLayout) inflate;
                return new CategoryViewHolder(new CategoryItemBinding(layout, imageView, appCompatTextView, 2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
