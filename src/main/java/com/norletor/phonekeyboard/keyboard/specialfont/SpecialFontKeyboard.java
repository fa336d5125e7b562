/*
 * Lists special fonts in a grid that scrolls sideways. createBinding inflates the layout and wraps
 * it together with its recycler view. bindView runs once a binding exists and the adapter is still
 * null. It then creates the adapter, routes each font click to onFontClicked, and asks the
 * service, when it is a KeyboardIMEV2, to refresh the font list. A click logs an analytics event
 * carrying the font name and passes an ActionDispatcher of kind 10 along with it.
 */
package com.norletor.phonekeyboard.keyboard.specialfont;


import androidx.viewbinding.ViewBindings;
import app.keyboard.ui.BaseKeyboard;

import app.ads.ActionDispatcher;
import app.ads2.AdRequest2;
import app.analytics.Analytics;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import kotlin.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearRecyclerBinding;

import com.norletor.phonekeyboard.R;

import fontadapter.SpecialFontAdapter;

import androidx.viewbinding.ViewBinding;

public final class SpecialFontKeyboard extends BaseKeyboard {
    public static final int DEFAULT_INT = 0;

    /**
     * Public and settable. If an adapter is set before bindView runs, bindView builds no adapter
     * and triggers no font list refresh.
     */
    public SpecialFontAdapter contentAdapter;

    public SpecialFontKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public final SpecialFontAdapter getContentAdapter() {
        return this.contentAdapter;
    }

    public final void setContentAdapter(SpecialFontAdapter specialFontAdapter) {
        this.contentAdapter = specialFontAdapter;
    }

    @Override
    public final void bindView() {
        LinearRecyclerBinding linearRecyclerBinding2 = (LinearRecyclerBinding) getBinding();
        // The null check on contentAdapter makes any later bindView call do nothing once the
        // adapter exists.
        if (linearRecyclerBinding2 != null && this.contentAdapter == null) {
            SpecialFontAdapter specialFontAdapter = new SpecialFontAdapter(font -> {
                onFontClicked((SpecialFont) font);
                // The adapter takes a Kotlin function, so the lambda must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
            this.contentAdapter = specialFontAdapter;
            linearRecyclerBinding2.recyclerView.setAdapter(specialFontAdapter);
            // Span count 2 with orientation 0, which is horizontal, and no reverse layout. This
            // gives two rows that scroll sideways.
            linearRecyclerBinding2.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, 0, false));
            // The fonts fill this list and the toolbar's through the service.
            if (this.mService instanceof KeyboardIMEV2) {
                ((KeyboardIMEV2) this.mService).refreshFontList();
            }
        }
    }

    /**
     * Logs the click; ActionDispatcher kind 10 then opens the font page of a font not applied yet,
     * or makes an applied one the font typed with.
     */
    private void onFontClicked(SpecialFont font) {
        Analytics.logEvent("scKeyboard_Font_Font_CLICK", null, new AdRequest2(), placement -> {
            placement.param("fontName", font.getName());
            return Unit.INSTANCE;
        }, new ActionDispatcher(10, this, font));
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with attachToRoot false and then added by addView, so it becomes
        // a child of this view exactly once.
        View inflate = LayoutInflater.from(getContext()).inflate(2131493099, this, false);
        addView(inflate);
        // The ID is kept only so the error below can name the missing view.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        if (recyclerView == null) {
            // A layout without recyclerView fails here with its resource name, not later with a
            // bare null.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        return new LinearRecyclerBinding((LinearLayout) inflate, recyclerView);
    }
}
