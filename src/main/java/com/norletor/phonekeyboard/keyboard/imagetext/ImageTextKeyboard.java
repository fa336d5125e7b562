/*
 * Shows text-art or kaomoji pieces in a two-column grid. setupViews builds the adapter once and
 * keeps it, then binds the grid and a click handler on the layout view. onCategoryClicked logs an
 * analytics event whose name depends on the kaomoji flag, and hands the category along in an
 * ActionDispatcher. selectCategory checks whether the category is among the applied categories
 * stored in Preferences, and hides or shows the layout and label views to match. It then swaps the
 * adapter's category and redraws; reloadCategory does only that last step.
 */
package com.norletor.phonekeyboard.keyboard.imagetext;


import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.Analytics;
import app.ads2.AdRequest2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.norletor.phonekeyboard.databinding.LayoutImagetextKeyboardBinding;

import app.keyboard.ui.BaseKeyboard;

import app.keyboard.layout.KeyboardActionListener;

import app.ads.ActionDispatcher;

import app.ads2.UiActionHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.utils.Preferences;

import java.util.Iterator;

import app.binding.ImageTextBinding;

import imagetext.TextImageAdapter;

import app.ui.handlers.ClickHandler;

import extensions.ViewExtensionsKt;


import androidx.viewbinding.ViewBinding;


public final class ImageTextKeyboard extends BaseKeyboard {
    
    public static final int DEFAULT_INDEX = 0;
    public KeyboardActionListener onKeyboardActionListener;
    public TextImageAdapter adapter;
    /**
     * Defaults to false; it only picks which analytics event name onCategoryClicked sends.
     */
    public boolean kaomoji;
    
    public ImageTextKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final void setupViews() {
        // The adapter is created once and reused, so later calls to setupViews keep its current
        // category instead of resetting it.
        if (this.adapter == null) {
            var onCategoryClickHandler = new UiActionHandler(this, 6);
            this.adapter = new TextImageAdapter(onCategoryClickHandler);
        }
        var binding = (LayoutImagetextKeyboardBinding) getBinding();
        // Without a binding, only the adapter is prepared; the grid and the click listener stay
        // unset.
        if (binding != null) {
            var adapter = this.adapter;
            var recyclerView = binding.recyclerView;
            
            recyclerView.setAdapter(adapter);
            var context = this.getContext();
            // Two columns, so each row holds two pieces.
            var layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            var onDeleteButtonClickHandler = new ClickHandler(this, 12);
            binding.layout.setOnClickListener(onDeleteButtonClickHandler);
        }
    }
    
    @Override
    public final @NonNull ViewBinding createBinding() {
        var id = R.layout.layout_imagetext_keyboard;
        var view = LayoutInflater.from(getContext()).inflate(id, this, false);
        addView(view);
        return LayoutImagetextKeyboardBinding.bind(view);
    }
    
    public final void setKaomoji(boolean z) {
        this.kaomoji = z;
    }
    
    public final KeyboardActionListener getMOnKeyboardActionListener() {
        return this.onKeyboardActionListener;
    }
    
    public final void setMOnKeyboardActionListener(KeyboardActionListener keyboardActionListener) {
        this.onKeyboardActionListener = keyboardActionListener;
    }
    
    @Nullable
    public final TextImageAdapter getAdapter() {
        return this.adapter;
    }
    
    public final void setAdapter(@Nullable TextImageAdapter textImageAdapter) {
        this.adapter = textImageAdapter;
    }
    
    public final void onCategoryClicked(@NonNull ImageTextCategories category) {
        String str;
        // Throws at once on a null category, before any event is logged.
        Intrinsics.checkNotNullParameter(category, "category");
        // With kaomoji true the event is "scKeyboard_Kaomoji_Item_CLICK"; otherwise it is
        // "scKeyboard_TextArt_Item_CLICK".
        if (this.kaomoji) {
            str = "scKeyboard_Kaomoji_Item_CLICK";
        } else {
            str = "scKeyboard_TextArt_Item_CLICK";
        }
        // The dispatcher carries this keyboard and the clicked category into the logEvent call.
        var analyticsManager = new ActionDispatcher(9, this, category);
        int i = 14;
        // Accepts any argument and only returns Unit.
        Function1 appsflyerManager = ad -> Unit.INSTANCE;
        Analytics.logEvent(str, null, new AdRequest2(), analyticsManager, appsflyerManager);
    }
    
    public final void selectCategory(@NonNull ImageTextCategories category) {
        Intrinsics.checkNotNullParameter(category, "category");
        var iterable = Preferences.INSTANCE.getAppliedImageTextCategories();
        Iterator<String> iterator = iterable.iterator();
        var i = 0;
        // The scan runs over the whole set without breaking, so i ends as 1 if any entry matches
        // and stays 0 for an empty set.
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual((String) iterator.next(), category.getCategory())) {
                i = 1;
            }
        }
        var binding = (LayoutImagetextKeyboardBinding) getBinding();
        // A category found among the applied ones hides the layout and the label; one not found,
        // or an empty set, shows both again.
        if (i != 0) {
            if (binding != null) {
                if (binding.layout != null) {
                    ViewExtensionsKt.hide(binding.layout);
                }
            }
            // The binding is fetched again before the label is touched; a null binding leaves that
            // view as it was.
            LayoutImagetextKeyboardBinding binding3 = (LayoutImagetextKeyboardBinding) getBinding();
            if (binding3 != null) {
                if (binding3.label != null) {
                    ViewExtensionsKt.hide(binding3.label);
                }
            }
        } else {
            if (binding != null) {
                if (binding.layout != null) {
                    ViewExtensionsKt.show(binding.layout);
                }
            }
            LayoutImagetextKeyboardBinding binding5 = (LayoutImagetextKeyboardBinding) getBinding();
            if (binding5 != null) {
                if (binding5.label != null) {
                    ViewExtensionsKt.show(binding5.label);
                }
            }
        }
        // If setupViews has not yet created the adapter, only the visibility changes take effect
        // and the list stays empty.
        var adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.categories = category;
        }
        var adapter = this.adapter;
        if (adapter != null) {
            // A full notify is needed because swapping the category replaces every item the grid
            // shows.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the category's pieces again, without touching the panel's other views.
     */
    public final void reloadCategory(@NonNull ImageTextCategories category) {
        Intrinsics.checkNotNullParameter(category, "category");
        var adapter = this.adapter;
        if (adapter != null) {
            adapter.categories = category;
            adapter.notifyDataSetChanged();
        }
    }
}
