package com.norletor.phonekeyboard.keyboard.imagetext;


import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import app.analytics.Analytics;
import app.ads2.AdRequest2;
import kotlin.Pair;
import kotlin.Unit;
import android.app.PendingIntent;
import android.os.Bundle;
import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import activity.ActivityTracker;
import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import com.norletor.phonekeyboard.databinding.LayoutImagetextKeyboardBinding;

import app.keyboard.ui.BaseKeyboard;

import app.keyboard.layout.KeyboardActionListener;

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

import imagetext.TextImageAdapter;


import extensions.ViewExtensionsKt;


import androidx.viewbinding.ViewBinding;


/**
 * Keyboard panel showing text-art categories in a grid. The kaomoji flag only switches which
 * analytics event name a category click logs.
 */
public final class ImageTextKeyboard extends BaseKeyboard {
    
    public static final int DEFAULT_INDEX = 0;
    public KeyboardActionListener onKeyboardActionListener;
    public TextImageAdapter adapter;
    public boolean kaomoji;
    
    public ImageTextKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final void setupViews() {
        // Created once and reused on later setupViews calls, so the adapter and its selected
        // category survive a rebind of the views.
        if (this.adapter == null) {
            // A piece is committed to the editor; with no input connection it is dropped. Cursor
            // position 1 puts the cursor right after the committed text.
            this.adapter = new TextImageAdapter(imageText -> {
                var inputConnection = getCurrentInputConnection();
                if (inputConnection != null) {
                    inputConnection.commitText((String) imageText, 1);
                }
                return Unit.INSTANCE;
            });
        }
        // With no binding the adapter exists but is attached to nothing.
        var binding = (LayoutImagetextKeyboardBinding) getBinding();
        if (binding != null) {
            var adapter = this.adapter;
            var recyclerView = binding.recyclerView;
            
            recyclerView.setAdapter(adapter);
            var context = this.getContext();
            var layoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(layoutManager);
            binding.layout.setOnClickListener(v -> openCategoryInApp());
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
    
    /**
     * The event name depends on the kaomoji flag set through setKaomoji. The clicked category
     * travels with the event inside the dispatcher.
     */
    public final void onCategoryClicked(@NonNull ImageTextCategories category) {
        String str;
        Intrinsics.checkNotNullParameter(category, "category");
        if (this.kaomoji) {
            str = "scKeyboard_Kaomoji_Item_CLICK";
        } else {
            str = "scKeyboard_TextArt_Item_CLICK";
        }
        // The same title is stored under a different key depending on whether the keyboard is in
        // kaomoji mode. A null title is stored as an empty string, so the key is always present.
        String key = this.kaomoji ? "kaomojiName" : "textArtName";
        String textTitle = category.getTextTitle();
        Analytics.logEvent(str, null, new AdRequest2(), placement -> {
            placement.param(key, textTitle == null ? "" : textTitle);
            return Unit.INSTANCE;
        }, ad -> Unit.INSTANCE);
    }
    
    /**
     * Shows the layout and label when the category is not in the applied set and hides them when
     * it is. Then it marks the category as selected in the adapter.
     */
    public final void selectCategory(@NonNull ImageTextCategories category) {
        Intrinsics.checkNotNullParameter(category, "category");
        var iterable = Preferences.INSTANCE.getAppliedImageTextCategories();
        Iterator<String> iterator = iterable.iterator();
        var i = 0;
        // The loop does not stop at a match, so it scans the whole list; duplicate entries give
        // the same result. An empty list counts as not applied.
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual((String) iterator.next(), category.getCategory())) {
                i = 1;
            }
        }
        var binding = (LayoutImagetextKeyboardBinding) getBinding();
        if (i != 0) {
            if (binding != null) {
                if (binding.layout != null) {
                    ViewExtensionsKt.hide(binding.layout);
                }
            }
            // Each view is null-checked on its own binding read, so a missing binding only skips
            // the visibility change.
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
        // The selection is stored before notifyDataSetChanged so the redraw binds with the new
        // category. With no adapter, only the visibility changes take effect.
        var adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.categories = category;
        }
        var adapter = this.adapter;
        if (adapter != null) {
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

    /**
     * Opens the shown category's page in the app: inside the started activity, or through a
     * pending intent built from the keyboard service. Navigation failures are only printed.
     */
    private void openCategoryInApp() {
        ImageTextCategories category = this.adapter != null ? this.adapter.categories : null;
        KeyboardIMEV2 ime = (KeyboardIMEV2) this.mService;
        if (category == null || ime == null) {
            return;
        }
        try {
            Bundle args = BundleKt.bundleOf(new Pair("key_type", this.kaomoji), new Pair("data_key", category));
            ActivityTracker activityTracker = MainApplication.lifecycleCallbacks;
            if (activityTracker.hasStartedActivity()) {
                MainActivity mainActivity = (MainActivity) activityTracker.currentActivity;
                NavController navController;
                if (mainActivity != null && (navController = mainActivity.navController()) != null) {
                    navController.navigate(R.id.detail_text_share, args, null);
                }
            } else {
                NavDeepLinkBuilder navIntentBuilder = new NavDeepLinkBuilder(ime);
                navIntentBuilder.setGraph(R.xml.nav_graph);
                navIntentBuilder.setDestination(R.id.detail_text_share);
                navIntentBuilder.setArguments(args);
                PendingIntent pendingIntent = navIntentBuilder.createPendingIntent();
                pendingIntent.send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
