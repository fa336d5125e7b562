package com.norletor.phonekeyboard.keyboard.choosetheme;

import androidx.viewbinding.ViewBinding;

import keyboardbase.BaseKeyboardView;

import app.ads2.UiActionHandler;

import Y9.Q_2;
import Y9.W_2;
import Y9.Y_2;
import Y9.a0_2;

import aa.t_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import callbacks.ViewBindingAction;

import common.ReceiverAction;

import app.binding.DualRecyclerBinding;

import app.ui.adapters.ThemeAdapter2;
import themepanel.MoreThemesCollector;
import themepanel.YourModelsCollector;
import themepanel.YourThemesCollector;

import t5.r_2;

import z9.q_2;

/**
 * Theme picker panel with two lists: more themes in the first recycler and the user's own themes
 * in the second.
 */
public final class ChooseThemeKeyboard extends BaseKeyboardView {
    public static final int DEFAULT_INDEX = 0;
    public ThemeAdapter2 moreThemeAdapter;
    public final Q_2 moreModels;
    public final a0_2 moreModelsState;
    public ThemeAdapter2 yourThemeAdapter;
    public final Q_2 yourModels;
    public final a0_2 yourModelsState;

    public ChooseThemeKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both states start as the same empty list, so the model getters never return null, even
        // before any collector emits.
        q_2 emptyList = q_2.a;
        a0_2 createState = W_2.a(emptyList);
        this.yourModelsState = createState;
        this.yourModels = new Q_2(createState);
        a0_2 createState2 = W_2.a(emptyList);
        this.moreModelsState = createState2;
        this.moreModels = new Q_2(createState2);
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dual_recycler_panel_layout, this, false);
        addView(inflate);
        int id = R.id.first_recycler;
        // If either view is missing, control falls to the throw, which names the id checked last.
        RecyclerView recyclerView = (RecyclerView) a.g_2.w(id, inflate);
        if (recyclerView != null) {
            id = R.id.second_recycler;
            RecyclerView recyclerView2 = (RecyclerView) a.g_2.w(id, inflate);
            if (recyclerView2 != null) {
                return new DualRecyclerBinding((LinearLayout) inflate, recyclerView, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final Y_2 getMoreModels() {
        return this.moreModels;
    }

    public final ThemeAdapter2 getMoreThemeAdapter() {
        return this.moreThemeAdapter;
    }

    public final Y_2 getYourModels() {
        return this.yourModels;
    }

    public final ThemeAdapter2 getYourThemeAdapter() {
        return this.yourThemeAdapter;
    }

    @Override
    public final void setupAdapters() {
        DualRecyclerBinding dualRecyclerBinding = (DualRecyclerBinding) getBinding();
        // Nothing is set up until the binding exists.
        if (dualRecyclerBinding != null) {
            // Both adapters are rebuilt on every call, replacing any earlier ones.
            setYourThemeAdapter(new ThemeAdapter2(false, null, new ViewBindingAction(8, this, dualRecyclerBinding), 7));
            setMoreThemeAdapter(new ThemeAdapter2(true, new ReceiverAction(this, 3), new UiActionHandler(this, 4), 1));
            // The first recycler gets the more-themes adapter and the second the user's own;
            // swapping these swaps the lists.
            dualRecyclerBinding.firstRecycler.setAdapter(getMoreThemeAdapter());
            dualRecyclerBinding.secondRecycler.setAdapter(getYourThemeAdapter());
        }
    }

    @Override
    public final void startCollecting() {
        // Launch failures are only printed, and the panel stays up with whatever lists it already
        // had.
        try {
            KeyboardIMEV2 mService = (KeyboardIMEV2) this.mService;
            // Without the service there is no scope, so no collector starts.
            if (mService != null) {
                try {
                    KeyboardIMEV2 mService2 = mService;
                    if (mService2 != null) {
                        // Launched with a different context argument and in its own try, so a
                        // failure here does not stop the two theme collectors below.
                        r_2.e0(mService2.serviceScope, V9.Q_2.c, null, new YourModelsCollector(mService2, this, null), 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                r_2.e0(mService.serviceScope, t_2.a, null, new YourThemesCollector(this, null), 2);
                r_2.e0(mService.serviceScope, t_2.a, null, new MoreThemesCollector(this, null), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setMoreThemeAdapter(ThemeAdapter2 adapter) {
        this.moreThemeAdapter = adapter;
    }

    public final void setYourThemeAdapter(ThemeAdapter2 adapter) {
        this.yourThemeAdapter = adapter;
    }
}
