package com.norletor.phonekeyboard.keyboard.giphy;

import app.keyboard.ui.CameraFragmentAction;

import app.keyboard.layout.KeyboardActionListener;

import coroutines.DispatcherProvider;
import coroutines.ScopeJobElement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.giphy.sdk.ui.views.GiphyGridView;
import com.norletor.phonekeyboard.R;

import app.binding.GiphyBinding;

import helpers.ColorParser;

import app.giphy.GiphyAdapter;
import app.giphy.CategorySelectionHandler;
import app.giphy.CategoryLoader;
import app.giphy.GiphyGridCallback;

import app.ui.adapter.GifContentProvider;

import bindingutils.ViewFinder;

import viewbinding.ViewBinding;

/**
 * Keyboard panel with two category lists above a GIF grid; createBinding builds the views and
 * setupViews wires them.
 */
public final class GiphyKeyboard extends CameraFragmentAction {
    
    public static final int DEFAULT_INDEX = 0;
    
    public KeyboardActionListener onKeyboardActionListener;
    @Nullable
    public ScopeJobElement job;
    @Nullable
    public GiphyAdapter categoryAdapter;
    @Nullable
    public GiphyAdapter childCategoryAdapter;
    
    public GiphyKeyboard(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final void setupViews() {
        // When there is no binding, nothing is wired and both adapter fields keep their previous
        // values.
        var binding = (GiphyBinding) getBinding();
        if (binding == null) {
            return;
        }
        // The two handlers differ only in the index passed: DEFAULT_INDEX (0) for the category
        // list and 1 for the child list.
        categoryAdapter = new GiphyAdapter(new CategorySelectionHandler(this, binding, DEFAULT_INDEX));
        childCategoryAdapter = new GiphyAdapter(new CategorySelectionHandler(this, binding, 1));
        binding.categoryRecyclerView.setAdapter(categoryAdapter);
        binding.childRecyclerView.setAdapter(childCategoryAdapter);
        
        // The grid is given trending content up front, so it is filled before any category is
        // chosen.
        var contentProvider = GifContentProvider.INSTANCE.getTrendingGifs();
        var gridView = binding.gridView;
        
        gridView.setContent(contentProvider);
        gridView.setCallback(new GiphyGridCallback(this, binding));
    }
    
    @Override
    public final void launchDataLoad() {
        // Without a scope nothing is launched, so categories are never loaded for this call.
        var coroutineScope = getScope();
        if (coroutineScope != null) {
            ColorParser.launch(coroutineScope, DispatcherProvider.loadDispatcher, null, new CategoryLoader(this, null), 2);
        }
    }
    
    @Override
    public final ViewBinding createBinding() {
        int id = R.layout.layout_giphy_keyboard;
        // Inflated without attaching, then added explicitly as this view's child.
        var view = LayoutInflater.from(getContext()).inflate(id, this, false);
        addView(view);
        // `id` is reassigned before each lookup, so a failure names the first missing view. The
        // order is grid, image, progress container, progress bar, category list, child list.
        id = R.id.grid_view;
        var gridView = (GiphyGridView) ViewFinder.findChildViewById(id, view);
        
        if (gridView != null) {
            id = R.id.image_view;
            // image_view is only required to exist; it is not kept in the binding.
            if (ViewFinder.findChildViewById(id, view) != null) {
                id = R.id.progress_bar_container;
                var progressContainer = (FrameLayout) ViewFinder.findChildViewById(id, view);
                if (progressContainer != null) {
                    id = R.id.progress_bar;
                    var progressBar = (ProgressBar) ViewFinder.findChildViewById(id, view);
                    if (progressBar != null) {
                        id = R.id.category_recycler_view;
                        var categoryRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
                        if (categoryRecyclerView != null) {
                            id = R.id.child_recycler_view;
                            var childRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, view);
                            if (childRecyclerView != null) {
                                return new GiphyBinding((ConstraintLayout) view, gridView, progressContainer, progressBar, categoryRecyclerView, childRecyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Nullable
    public final GiphyAdapter getCategoryAdapter() {
        return this.categoryAdapter;
    }
    
    public final void setCategoryAdapter(@Nullable GiphyAdapter giphyAdapter) {
        this.categoryAdapter = giphyAdapter;
    }
    
    @Nullable
    public final GiphyAdapter getChildCategoryAdapter() {
        return this.childCategoryAdapter;
    }
    
    public final void setChildCategoryAdapter(@Nullable GiphyAdapter giphyAdapter) {
        this.childCategoryAdapter = giphyAdapter;
    }
    
    @Nullable
    public final ScopeJobElement getJob() {
        return this.job;
    }
    
    public final void setJob(@Nullable ScopeJobElement job) {
        this.job = job;
    }
    
    public final KeyboardActionListener getMOnKeyboardActionListener() {
        return this.onKeyboardActionListener;
    }
    
    public final void setMOnKeyboardActionListener(KeyboardActionListener keyboardActionListener) {
        this.onKeyboardActionListener = keyboardActionListener;
    }
}
