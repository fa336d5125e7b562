/*
 * Lists the languages the user has added so one can be picked from the keyboard. createBinding
 * inflates the layout and wraps its rvLanguage list, throwing if that view is absent. setupViews
 * builds the adapter once from Preferences, with the entry whose xmlResId matches the current
 * keyboard id marked as selected, and attaches it. refreshAdapter rebuilds that item list from
 * Preferences on every call and redraws. A pick goes through the adapter to the onLanguageClick
 * callback, which the constructor sets to a no-op.
 */
package com.norletor.phonekeyboard.keyboard.language;


import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import app.keyboard.ui.BaseKeyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.utils.Preferences;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;


import java.util.ArrayList;

import app.binding.RecyclerListBinding2;

import app.inputlanguage.InputLanguageAdapter;
import app.inputlanguage.LanguageSection;

import app.inputlanguage.InputLanguageItem;

import kotlin.collections.CollectionsKt;


import androidx.viewbinding.ViewBinding;

public final class LanguageKeyboard extends BaseKeyboard {
    
    public static final int DEFAULT_INDEX = 0;
    
    /**
     * Starts as a no-op, so the adapter's lambda can call it before any setter runs. The lambda
     * reads this field at the moment of the pick, so a later setOnLanguageClick also applies to an
     * adapter that already exists.
     */
    public Function1 onLanguageClick;
    
    public Function0 onMoreClick;
    public InputLanguageAdapter adapter;
    
    public LanguageKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Function1 function1 = language -> Unit.INSTANCE;
        this.onLanguageClick = function1;
        Function0 callback = () -> Unit.INSTANCE;
        this.onMoreClick = callback;
    }
    
    @Override
    public final ViewBinding createBinding() {
        var id = R.layout.layout_language_keyboard;
        var view = LayoutInflater.from(getContext()).inflate(id, this, false);
        addView(view);
        // The id is reused for the lookup and for the error message below.
        id = R.id.rvLanguage;
        var recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        
        // A layout without rvLanguage fails here with a NullPointerException naming the resource,
        // not later with a null list.
        if (recyclerView != null) {
            return new RecyclerListBinding2((ConstraintLayout) view, recyclerView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void setupViews() {
        // Only the first call builds the items, so a language added later appears only after
        // refreshAdapter.
        if (this.adapter == null) {
            var addedLanguage = Preferences.INSTANCE.getAddedLanguage();
            // collectionSizeOrDefault gives the list's size as the starting capacity for a
            // collection, and 10 for any other iterable.
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(addedLanguage, 10));
            for (KeyboardLanguage language : addedLanguage) {
                // Exactly the languages whose xmlResId equals the current keyboard id are marked
                // selected. For example, with ids 5 and 7 and current id 7, only the second is
                // selected; with current id 9, none is.
                var isSelected = Preferences.INSTANCE.getCurrentKeyboardId() == language.xmlResId;
                var languageItem = new InputLanguageItem(language, true, isSelected);
                list.add(languageItem);
            }
            this.adapter = newAdapter(list);
        }
        var binding = (RecyclerListBinding2) getBinding();
        if (binding != null) {
            var adapter = this.adapter;
            var recyclerView = binding.recyclerView;
            
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        RecyclerListBinding2 binding3 = (RecyclerListBinding2) getBinding();
        if (binding3 != null) {
            if (binding3.recyclerView != null) {
                // Fixed size lets the list skip re-measuring itself when its items change.
                binding3.recyclerView.setHasFixedSize(true);
            }
        }
    }
    
    /**
     * Re-reads the added languages and the current keyboard id on every call, so selection marks
     * follow a keyboard switch. An adapter created in this method is not attached to the list
     * until setupViews runs.
     */
    public final void refreshAdapter() {
        if (this.adapter == null) {
            var addedLanguage = Preferences.INSTANCE.getAddedLanguage();
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(addedLanguage, 10));
            for (KeyboardLanguage language2 : addedLanguage) {
                var isSelected2 = Preferences.INSTANCE.getCurrentKeyboardId() == language2.xmlResId;
                var languageItem3 = new InputLanguageItem(language2, true, isSelected2);
                list.add(languageItem3);
            }
            this.adapter = newAdapter(list);
        } else {
            var addedLanguage = Preferences.INSTANCE.getAddedLanguage();
            ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(addedLanguage, 10));
            for (KeyboardLanguage language : addedLanguage) {
                var isSelected2 = Preferences.INSTANCE.getCurrentKeyboardId() == language.xmlResId;
                var languageItem2 = new InputLanguageItem(language, true, isSelected2);
                list.add(languageItem2);
            }
            InputLanguageAdapter adapter = this.adapter;
            // The old list is replaced wholesale rather than edited, which is why the full notify
            // below follows.
            adapter.items = list;
        }
        var adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }
    
    /**
     * The panel's list lets a language be picked, not deleted: a pick goes to onLanguageClick.
     */
    private InputLanguageAdapter newAdapter(ArrayList list) {
        // The first callback ignores its item; the second passes only the item's keyboardLanguage
        // on to onLanguageClick.
        InputLanguageAdapter adapter = new InputLanguageAdapter(LanguageSection.KEYBOARD, item -> Unit.INSTANCE, item -> {
            this.onLanguageClick.invoke(item.keyboardLanguage);
            return Unit.INSTANCE;
        });
        adapter.items = list;
        return adapter;
    }

    @Nullable
    public final InputLanguageAdapter getAdapter() {
        return this.adapter;
    }
    
    public final void setAdapter(@Nullable InputLanguageAdapter languageAdapter) {
        this.adapter = languageAdapter;
    }
    
    @NonNull
    public final Function1 getOnLanguageClick() {
        return this.onLanguageClick;
    }
    
    public final void setOnLanguageClick(@NonNull Function1 function1) {
        // Kotlin's null check: a null callback throws here instead of failing at the next pick.
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.onLanguageClick = function1;
    }
    
    @NonNull
    public final Function0 getOnMoreClick() {
        return this.onMoreClick;
    }
    
    public final void setOnMoreClick(@NonNull Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onMoreClick = callback;
    }
}
