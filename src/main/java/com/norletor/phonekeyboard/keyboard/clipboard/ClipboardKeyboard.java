/*
 * A keyboard panel that lists clipboard entries in a vertical RecyclerView, with a TextView in the
 * same layout. createBinding inflates the layout and binds the recycler and the text view.
 * setupAdapters attaches a ClipboardAdapter that is created on the first call and reused after
 * that. startCollecting launches ClipboardStartupCollector on the panel's scope with this panel.
 */
package com.norletor.phonekeyboard.keyboard.clipboard;


import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.viewbinding.ViewBinding;

import app.keyboard.ui.BaseKeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.binding.RecyclerHeaderBinding;

import app.clipboard.ui.ClipboardAdapter;
import app.clipboard.ui.ClipboardItemAction;
import app.clipboard.ui.ClipboardStartupCollector;

public final class ClipboardKeyboard extends BaseKeyboard {
    public static final int DEFAULT_INDEX = 0;
    public ClipboardAdapter adapter;

    public ClipboardKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final ClipboardAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.recycle_clipboard_panel_layout, this, false);
        addView(inflate);
        // id is reassigned before each lookup, so the exception below names whichever required
        // view was missing first.
        int id = R.id.clipboardRecycleView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
        if (recyclerView != null) {
            id = R.id.noClipboardLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                return new RecyclerHeaderBinding((ConstraintLayout) inflate, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void setupAdapters() {
        // setupAdapters does nothing unless getBinding() already returns the binding from
        // createBinding.
        RecyclerHeaderBinding recyclerHeaderBinding = (RecyclerHeaderBinding) getBinding();
        if (recyclerHeaderBinding != null) {
            // The adapter is kept across calls, so a second call attaches the same instance to the
            // current recycler. Its two ClipboardItemAction handlers both get this panel and
            // differ only by the codes 0 and 1.
            if (this.adapter == null) {
                this.adapter = new ClipboardAdapter(new ClipboardItemAction(this, 0), new ClipboardItemAction(this, 1));
            }
            ClipboardAdapter clipboardAdapter = this.adapter;
            RecyclerView recyclerView = recyclerHeaderBinding.recyclerView;
            recyclerView.setAdapter(clipboardAdapter);
            // setHasFixedSize tells RecyclerView that changes to its items never change its own
            // size, so it can skip relayout of the parent on each change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        KeyboardIMEV2 service = (KeyboardIMEV2) this.mService;
    }

    public final void setAdapter(ClipboardAdapter clipboardAdapter) {
        this.adapter = clipboardAdapter;
    }

    @Override
    public final void startCollecting() {
        // With no scope, nothing is collected. EmptyCoroutineContext adds nothing, so the
        // collector runs in the scope's own context.
        CoroutineScope scope = getScope();
        if (scope != null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClipboardStartupCollector(this, null));
        }
    }
}
