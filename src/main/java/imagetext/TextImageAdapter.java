package imagetext;

import L9.l_2;

import a.g_2;

import app.ads2.UiActionHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import bindings.TextImageItemBinding;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import java.util.ArrayList;
import java.util.List;

import listeners.PositionClickListener;

import v5.b_2;

/**
 * Lists the text images of one category. Nothing is shown until categories is set.
 */
public final class TextImageAdapter extends RecyclerView.Adapter {
    public ImageTextCategories categories = null;
    public final l_2 callback;

    public TextImageAdapter(UiActionHandler uiActionHandler) {
        this.callback = uiActionHandler;
    }

    public final int getItemCount() {
        List arrayList;
        ImageTextCategories imageTextCategories = this.categories;
        // Both a null categories field and a null image list count as zero items, so an empty
        // adapter never reaches binding.
        if (imageTextCategories == null || (arrayList = (List) imageTextCategories.getTextImages()) == null) {
            arrayList = new ArrayList();
        }
        return arrayList.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextImageViewHolder textImageViewHolder = (TextImageViewHolder) viewHolder;
        b_2.h(textImageViewHolder, "holder");
        ImageTextCategories imageTextCategories = this.categories;
        if (imageTextCategories != null) {
            TextImageItemBinding textImageItemBinding = textImageViewHolder.binding;
            ((AppCompatTextView) textImageItemBinding.textView).setText((CharSequence) imageTextCategories.getTextImages().get(i));
            AppCompatTextView appCompatTextView = (AppCompatTextView) textImageItemBinding.textView;
            CharSequence text = appCompatTextView.getText();
            b_2.g(text, "getText(...)");
            // one line per newline plus the last line
            int i2 = 0;
            for (int i3 = 0; i3 < text.length(); i3++) {
                if (text.charAt(i3) == 10) {
                    i2++;
                }
            }
            // For example "a\nb\nc" has two newlines and gets 3 lines, and empty text still gets
            // 1.
            appCompatTextView.setLines(i2 + 1);
            ((LinearLayout) textImageItemBinding.rootView).setOnClickListener(new PositionClickListener(i, 1, this));
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        b_2.h(viewGroup, "parent");
        // Inflated without attaching to the parent. RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493046, viewGroup, false);
        AppCompatTextView appCompatTextView = (AppCompatTextView) g_2.w(2131297485, inflate);
        if (appCompatTextView != null) {
            return new TextImageViewHolder(new TextImageItemBinding(0, appCompatTextView, (LinearLayout) inflate));
        }
        // The text view is required; without it, creation fails with the name of the missing
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297485)));
    }
}
