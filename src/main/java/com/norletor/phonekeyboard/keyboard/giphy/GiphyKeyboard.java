/*
 * Hosts the GIF panel of the keyboard: it inflates a layout with two category lists and a GIF
 * grid, then wires them together in setupViews. Each list gets its own adapter, whose handler
 * holds this keyboard, the binding and the list's index, and the grid starts on trending GIFs with
 * a callback bound the same way. launchDataLoad separately runs a CategoryLoader on the IO
 * dispatcher inside the keyboard's scope. The helpers reach back through the public adapter, job
 * and listener fields, and through clearKeyboardState and reportError.
 */
package com.norletor.phonekeyboard.keyboard.giphy;


import androidx.viewbinding.ViewBindings;
import app.keyboard.ui.BaseKeyboard;

import app.keyboard.layout.KeyboardActionListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.AppContextHolder;
import app.keyboard.ui.KeyboardPage;
import com.giphy.sdk.ui.pagination.GPHContent;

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

import com.norletor.phonekeyboard.databinding.LayoutGiphyKeyboardBinding;


import app.giphy.GiphyAdapter;
import app.giphy.CategorySelectionHandler;
import app.giphy.CategoryLoader;
import app.giphy.GiphyGridCallback;



import androidx.viewbinding.ViewBinding;

public final class GiphyKeyboard extends BaseKeyboard {
    
    /**
     * Index handed to the handler of the top-level category list; the child list's handler gets 1
     * instead.
     */
    public static final int DEFAULT_INDEX = 0;
    
    public KeyboardActionListener onKeyboardActionListener;
    @Nullable
    public Job job;
    @Nullable
    public GiphyAdapter categoryAdapter;
    @Nullable
    public GiphyAdapter childCategoryAdapter;
    
    public GiphyKeyboard(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final void setupViews() {
        // If no binding exists yet, nothing is wired and both adapter fields keep their earlier
        // values.
        var binding = (LayoutGiphyKeyboardBinding) getBinding();
        if (binding == null) {
            return;
        }
        // Each list gets a separate handler, told apart only by the index, so a selection can be
        // traced back to the list it came from.
        categoryAdapter = new GiphyAdapter(new CategorySelectionHandler(this, binding, DEFAULT_INDEX));
        childCategoryAdapter = new GiphyAdapter(new CategorySelectionHandler(this, binding, 1));
        binding.categoryRecyclerView.setAdapter(categoryAdapter);
        binding.childRecyclerView.setAdapter(childCategoryAdapter);
        
        // Until a category is picked, the grid shows trending GIFs.
        var contentProvider = GPHContent.getTrendingGifs();
        var gridView = binding.gridView;
        
        gridView.setContent(contentProvider);
        gridView.setCallback(new GiphyGridCallback(this, binding));
    }
    
    @Override
    public final void launchDataLoad() {
        // With no scope the load is skipped silently; the launched job is not kept in the job
        // field.
        var coroutineScope = getScope();
        if (coroutineScope != null) {
            // CoroutineStart.DEFAULT schedules the loader right away, off the main thread because
            // of the IO dispatcher.
            BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CategoryLoader(this));
        }
    }
    
    @Override
    public final ViewBinding createBinding() {
        int id = R.layout.layout_giphy_keyboard;
        // Inflating without attaching, then calling addView, gives the view this parent's layout
        // params and adds it exactly once.
        var view = LayoutInflater.from(getContext()).inflate(id, this, false);
        addView(view);

        return LayoutGiphyKeyboardBinding.bind(view);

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
    public final Job getJob() {
        return this.job;
    }
    
    public final void setJob(@Nullable Job job) {
        this.job = job;
    }
    
    public final KeyboardActionListener getMOnKeyboardActionListener() {
        return this.onKeyboardActionListener;
    }
    
    public final void setMOnKeyboardActionListener(KeyboardActionListener keyboardActionListener) {
        this.onKeyboardActionListener = keyboardActionListener;
    }

    /**
     * The editor takes no GIF: the keyboard goes back to its main page.
     */
    public final void clearKeyboardState() {
        // With no service attached, the call does nothing.
        if (this.mService != null) {
            this.mService.updateState(KeyboardPage.MAIN);
        }
    }

    /**
     * Sending the GIF failed: the user is told so.
     */
    public final void reportError() {
        AppContextHolder.showToast(getContext().getString(R.string.keyboard_gif_error));
    }
}
