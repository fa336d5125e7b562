/*
 * Shows a list of InputLanguageItem rows in a RecyclerView and routes taps on a row or on its
 * delete icon to the two callbacks passed at construction. onCreateViewHolder inflates one row
 * layout per holder. onBindViewHolder fills that row from items according to displayMode. Ordinal
 * 0 shows only the selection mark, ordinal 1 adds a possible delete icon and a divider between
 * rows, and ordinal 2 shows the add icon and the divider. Taps go through
 * InputLanguageClickListener, which reads items again when a delete tap arrives.
 */
package app.inputlanguage;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



import com.norletor.phonekeyboard.databinding.Layout7f0c00b8Binding;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import extensions.ViewExtensionsKt;

public final class InputLanguageAdapter extends RecyclerView.Adapter {
    public final LanguageSection displayMode;
    /**
     * The delete icon's listener (mode 1) calls this with the tapped item, but only while items
     * holds more than one entry.
     */
    public final Function1<? super InputLanguageItem, Unit> onDeleteClick;
    public final Function1<? super InputLanguageItem, Unit> onSelectClick;

    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned. Positions passed to
     * onBindViewHolder index straight into this list.
     */
    public List<InputLanguageItem> items = CollectionsKt.emptyList();

    public InputLanguageAdapter(LanguageSection languageSection, Function1<? super InputLanguageItem, Unit> inputLanguageLambda, Function1<? super InputLanguageItem, Unit> inputLanguageLambda2) {
        this.displayMode = languageSection;
        this.onDeleteClick = inputLanguageLambda;
        this.onSelectClick = inputLanguageLambda2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int dividerVisibility;
        // The cast holds because onCreateViewHolder only ever returns InputLanguageViewHolder.
        InputLanguageViewHolder inputLanguageViewHolder = (InputLanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(inputLanguageViewHolder, "holder");
        InputLanguageItem inputLanguageItem = (InputLanguageItem) this.items.get(i);
        Layout7f0c00b8Binding binding = inputLanguageViewHolder.binding;
        binding.id7f0904f1.setText(inputLanguageItem.keyboardLanguage.name);
        View rootView = binding.getRoot();
        rootView.setOnClickListener(new InputLanguageClickListener(this, inputLanguageItem, 0));
        ImageView imageView = binding.id7f090229;
        imageView.setOnClickListener(new InputLanguageClickListener(this, inputLanguageItem, 1));
        Intrinsics.checkNotNullExpressionValue(imageView, "ivDelete");
        // All three icons are hidden first because a recycled holder keeps whatever visibility its
        // previous row had. Each branch below then shows only what it needs.
        ViewExtensionsKt.hide(imageView);
        ImageView imageView2 = binding.id7f090242;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivSelected");
        ViewExtensionsKt.hide(imageView2);
        ImageView imageView3 = binding.id7f0904ab;
        Intrinsics.checkNotNullExpressionValue(imageView3, "tvAdd");
        ViewExtensionsKt.hide(imageView3);
        int ordinal = this.displayMode.ordinal();
        boolean isSelected = inputLanguageItem.isSelected;
        if (ordinal != 0) {
            View view = binding.id7f090145;
            if (ordinal != 1) {
                if (ordinal == 2) {
                    imageView3.setVisibility(0);
                    // The divider is VISIBLE (0) on every row except the last, where it is GONE
                    // (8). With three items, positions 0 and 1 get a divider and position 2 does
                    // not.
                    if (i != this.items.size() - 1) {
                        dividerVisibility = 0;
                    } else {
                        dividerVisibility = 8;
                    }
                    view.setVisibility(dividerVisibility);
                    return;
                }
                // Any ordinal above 2 ends up here and throws.
                throw new NoWhenBranchMatchedException();
            }
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivSelected");
            ViewExtensionsKt.show(imageView2);
            if (isSelected) {
                imageView2.setImageResource(2131165885);
            } else {
                imageView2.setImageResource(2131165886);
            }
            // The delete icon stays GONE for the language whose layout resource equals this
            // constant, so that row offers no delete tap.
            if (inputLanguageItem.keyboardLanguage.xmlResId != 2132148236) {
                imageView.setVisibility(0);
            } else {
                imageView.setVisibility(8);
            }
            if (i != this.items.size() - 1) {
                dividerVisibility = 0;
            } else {
                dividerVisibility = 8;
            }
            view.setVisibility(dividerVisibility);
            return;
        }
        // Ordinal 0 sets only the selection mark. It leaves the delete and add icons hidden and
        // does not touch the divider.
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivSelected");
        ViewExtensionsKt.show(imageView2);
        if (isSelected) {
            imageView2.setImageResource(2131165885);
        } else {
            imageView2.setImageResource(2131165886);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only for its layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493048, viewGroup, false);
        return new InputLanguageViewHolder(Layout7f0c00b8Binding.bind(inflate));
    }
}
