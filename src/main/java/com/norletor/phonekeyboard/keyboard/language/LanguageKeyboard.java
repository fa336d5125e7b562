package com.norletor.phonekeyboard.keyboard.language;

import app.keyboard.ui.CameraFragmentAction;

import functions.ItemHandler;
import functions.Callback;

import bindingutils.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.data.remote.ClickActionLambda;
import com.norletor.phonekeyboard.utils.Preferences;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;

import app.remoteconfig.DependencyProvider;

import java.util.ArrayList;

import app.binding.RecyclerListBinding2;

import languagelist.LanguageAdapter;
import languagelist.LanguageAdapterListener;

import app.inputlanguage.InputLanguageItem;

import collections.CollectionUtils;

import viewbinding.ViewBinding;

import kotlinsupport.Intrinsics;

/**
 * Keyboard panel listing the languages in Preferences. An item is marked selected when its
 * xmlResId equals the current keyboard id.
 */
public final class LanguageKeyboard extends CameraFragmentAction {
    
    public static final int DEFAULT_INDEX = 0;
    
    public ItemHandler onLanguageClick;
    
    public Callback onMoreClick;
    public LanguageAdapter adapter;
    
    public LanguageKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Defaults are set here so the non-null getters hold from construction; the setters also
        // reject null.
        ItemHandler function1 = new ClickActionLambda(6);
        this.onLanguageClick = function1;
        Callback callback = new DependencyProvider(7);
        this.onMoreClick = callback;
    }
    
    @Override
    public final ViewBinding createBinding() {
        var id = R.layout.layout_language_keyboard;
        var view = LayoutInflater.from(getContext()).inflate(id, this, false);
        addView(view);
        id = R.id.rvLanguage;
        var recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
        
        if (recyclerView != null) {
            return new RecyclerListBinding2((ConstraintLayout) view, recyclerView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final void setupViews() {
        // The list is built only once; later changes to the added languages appear only through
        // refreshAdapter.
        if (this.adapter == null) {
            LanguageAdapterListener adapterListener;
            var addedLanguage = Preferences.INSTANCE.getAddedLanguage();
            // The size argument is only an initial capacity; the list still grows as items are
            // added.
            ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(addedLanguage, 10));
            for (KeyboardLanguage language : addedLanguage) {
                // Every language sharing the current id is marked, so two entries with equal
                // xmlResId would both show as selected.
                var isSelected = Preferences.INSTANCE.getCurrentKeyboardId() == language.xmlResId;
                var languageItem = new InputLanguageItem(language, true, isSelected);
                list.add(languageItem);
            }
            // setupViews passes 1 to the listener, while refreshAdapter passes 0.
            adapterListener = new LanguageAdapterListener(this, 1);
            this.adapter = new LanguageAdapter(list, adapterListener);
        }
        var binding = (RecyclerListBinding2) getBinding();
        if (binding != null) {
            var adapter = this.adapter;
            var recyclerView = binding.recyclerView;
            
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        // Fixed size is declared even when the adapter was not attached because the first binding
        // read was null.
        RecyclerListBinding2 binding3 = (RecyclerListBinding2) getBinding();
        if (binding3 != null) {
            if (binding3.recyclerView != null) {
                binding3.recyclerView.setHasFixedSize(true);
            }
        }
    }
    
    /**
     * Rebuilds the items from Preferences on every call. An existing adapter keeps its identity
     * and only its items are replaced, so the RecyclerView stays attached.
     */
    public final void refreshAdapter() {
        LanguageAdapterListener adapterListener;
        if (this.adapter == null) {
            var addedLanguage = Preferences.INSTANCE.getAddedLanguage();
            ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(addedLanguage, 10));
            for (KeyboardLanguage language2 : addedLanguage) {
                var isSelected2 = Preferences.INSTANCE.getCurrentKeyboardId() == language2.xmlResId;
                var languageItem3 = new InputLanguageItem(language2, true, isSelected2);
                list.add(languageItem3);
            }
            // An adapter created here is not attached to the RecyclerView until setupViews runs.
            adapterListener = new LanguageAdapterListener(this, 0);
            this.adapter = new LanguageAdapter(list, adapterListener);
        } else {
            var addedLanguage = Preferences.INSTANCE.getAddedLanguage();
            ArrayList list = new ArrayList(CollectionUtils.sizeOrDefault(addedLanguage, 10));
            for (KeyboardLanguage language : addedLanguage) {
                var isSelected2 = Preferences.INSTANCE.getCurrentKeyboardId() == language.xmlResId;
                var languageItem2 = new InputLanguageItem(language, true, isSelected2);
                list.add(languageItem2);
            }
            LanguageAdapter adapter = this.adapter;
            adapter.items = list;
        }
        // Full notify, because the whole item list was swapped without per-item change
        // information.
        var adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }
    
    @Nullable
    public final LanguageAdapter getAdapter() {
        return this.adapter;
    }
    
    public final void setAdapter(@Nullable LanguageAdapter languageAdapter) {
        this.adapter = languageAdapter;
    }
    
    @NonNull
    public final ItemHandler getOnLanguageClick() {
        return this.onLanguageClick;
    }
    
    public final void setOnLanguageClick(@NonNull ItemHandler function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.onLanguageClick = function1;
    }
    
    @NonNull
    public final Callback getOnMoreClick() {
        return this.onMoreClick;
    }
    
    public final void setOnMoreClick(@NonNull Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onMoreClick = callback;
    }
}
