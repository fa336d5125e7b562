package com.norletor.phonekeyboard.presentation.themepreview;

import androidx.recyclerview.widget.DiffUtil;

import v5.b_2;

public final class ThemePreviewMiniAdapter$diffUtil$1 extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        b_2.h(obj, "oldItem");
        b_2.h(obj2, "newItem");
        return b_2.b(obj, obj2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        b_2.h(obj, "oldItem");
        b_2.h(obj2, "newItem");
        // Uses the same comparison as areContentsTheSame. A changed item is therefore treated as a
        // removal plus an insertion, never as an in-place change.
        return b_2.b(obj, obj2);
    }
}
