/*
 * A keyboard panel that lays out EmojiAdapter items in a wrapping grid. createBinding inflates a
 * layout with a single RecyclerView. Once that binding exists, setupAdapters creates an
 * EmojiAdapter with a UiActionHandler on this panel and gives the recycler a flexbox layout
 * manager. The panel also holds a KeyboardActionListener through a getter and setter.
 */
package com.norletor.phonekeyboard.keyboard.emoji;


import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.keyboard.ui.BaseKeyboard;

import app.keyboard.layout.KeyboardActionListener;

import app.ads2.UiActionHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.view.CustomFlexboxLayoutManager;

import app.binding.RecyclerPanelBinding;

import emojipanel.EmojiAdapter;

public final class EmojiKeyboard extends BaseKeyboard {
    public static final int DEFAULT_INDEX = 0;
    public EmojiAdapter emojiAdapter;
    public KeyboardActionListener mOnKeyboardActionListener;

    public EmojiKeyboard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final EmojiAdapter getEmojiAdapter() {
        return this.emojiAdapter;
    }

    public final KeyboardActionListener getMOnKeyboardActionListener() {
        return this.mOnKeyboardActionListener;
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.collection2_recycler_panel_layout, this, false);
        addView(inflate);
        // If the recycler is missing, the exception below carries its resource name.
        int id = R.id.rvRecyclerPanel;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, id);
        if (recyclerView != null) {
            return new RecyclerPanelBinding((ConstraintLayout) inflate, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void setupAdapters() {
        // setupAdapters does nothing unless getBinding() already returns the binding from
        // createBinding.
        RecyclerPanelBinding recyclerPanelBinding = (RecyclerPanelBinding) getBinding();
        if (recyclerPanelBinding != null) {
            // Unlike the clipboard panel, this creates a new adapter on every call and replaces
            // any earlier one. The handler gets this panel and the code 5.
            setEmojiAdapter(new EmojiAdapter(new UiActionHandler(this, 5)));
            RecyclerView recyclerView = recyclerPanelBinding.recyclerView;
            recyclerView.setAdapter(getEmojiAdapter());
            // The layout manager is built with the context and 7.
            FlexboxLayoutManager customFlexboxLayoutManager = new CustomFlexboxLayoutManager(getContext(), 7);
            // ROW with WRAP places items along each line and starts a new line when a row is full.
            // SPACE_BETWEEN puts each line's first and last items at the edges and spreads the
            // rest evenly. FLEX_START aligns items to the top of their line.
            customFlexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            customFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            customFlexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
            customFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            recyclerView.setLayoutManager(customFlexboxLayoutManager);
        }
    }

    public final void setEmojiAdapter(EmojiAdapter adapter) {
        this.emojiAdapter = adapter;
    }

    public final void setMOnKeyboardActionListener(KeyboardActionListener keyboardActionListener) {
        this.mOnKeyboardActionListener = keyboardActionListener;
    }
}
