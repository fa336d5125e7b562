/*
 * Lists the text strings of one ImageTextCategories, each in a row sized to its line count, and
 * passes a tapped string to the callback given at construction. The category is held in the public
 * categories field, which starts null. While it is null or has no textImages list, the adapter
 * reports zero rows.
 */
package imagetext;
import app.ads2.UiActionHandler;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.Layout7f0c00b6Binding;

import com.norletor.phonekeyboard.keyboard.imagetext.ImageTextCategories;

import java.util.ArrayList;
import java.util.List;


public final class TextImageAdapter extends RecyclerView.Adapter {
    public ImageTextCategories categories = null;
    public final Function1 callback;

    public TextImageAdapter(UiActionHandler uiActionHandler) {
        this.callback = uiActionHandler;
    }

    public final int getItemCount() {
        List arrayList;
        ImageTextCategories imageTextCategories = this.categories;
        // A null category or a null textImages falls back to an empty list, giving a count of 0
        // rather than an exception.
        if (imageTextCategories == null || (arrayList = (List) imageTextCategories.getTextImages()) == null) {
            arrayList = new ArrayList();
        }
        return arrayList.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextImageViewHolder textImageViewHolder = (TextImageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(textImageViewHolder, "holder");
        // Copying the field to a local makes the click listener below use the category bound here,
        // even if the field is later replaced.
        ImageTextCategories imageTextCategories = this.categories;
        if (imageTextCategories != null) {
            Layout7f0c00b6Binding textImageItemBinding = textImageViewHolder.binding;
            // Position i indexes textImages directly, so the count and the bound rows must come
            // from the same category.
            textImageItemBinding.id7f0904cd.setText((CharSequence) imageTextCategories.getTextImages().get(i));
            AppCompatTextView appCompatTextView = textImageItemBinding.id7f0904cd;
            CharSequence text = appCompatTextView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            // one line per newline plus the last line
            int newlineCount = 0;
            for (int charIndex = 0; charIndex < text.length(); charIndex++) {
                if (text.charAt(charIndex) == 10) {
                    newlineCount++;
                }
            }
            // For "a\nb\nc" the loop counts two newlines, so the row is fixed at 3 lines; text
            // with no newline gets 1.
            appCompatTextView.setLines(newlineCount + 1);
            // A click hands the row's text to the callback.
            textImageItemBinding.getRoot().setOnClickListener(v -> this.callback.invoke(imageTextCategories.getTextImages().get(i)));
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493046, viewGroup, false);
        return new TextImageViewHolder(Layout7f0c00b6Binding.bind(inflate));
    }
}
