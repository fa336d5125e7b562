/*
 * Tells ThemePreviewMiniAdapter's AsyncListDiffer how to compare rows, using equals for both
 * identity and content.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePreviewMiniAdapter$diffUtil$1 extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(obj, "oldItem");
        Intrinsics.checkNotNullParameter(obj2, "newItem");
        return Intrinsics.areEqual(obj, obj2);
    }

    /**
     * Because identity is plain equality too, an item whose fields changed counts as a removed old
     * item plus an inserted new one, not an in-place update.
     */
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(obj, "oldItem");
        Intrinsics.checkNotNullParameter(obj2, "newItem");
        return Intrinsics.areEqual(obj, obj2);
    }
}
