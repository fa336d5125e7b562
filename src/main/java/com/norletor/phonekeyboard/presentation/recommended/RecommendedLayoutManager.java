package com.norletor.phonekeyboard.presentation.recommended;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import extensions.DensityUtils;

public final class RecommendedLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public RecommendedLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    public final int getSpanCount() {
        return this.spanCount;
    }

    // The first item fills the first column at full height; the rest are laid out in a grid of
    // spanCount rows starting to its right.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Views of the last pass go to the scrap first, so each pass lays out every item once.
        detachAndScrapAttachedViews(recycler);
        int height = getHeight();
        int width = getWidth();
        // spanCount must be positive; zero throws ArithmeticException here and below.
        int rowHeight = height / this.spanCount;
        // With spanCount 2 on a 1000x600 area, rows are 300 high and items 333 wide.
        int itemWidth = width / (this.spanCount + 1);
        int itemCount = getItemCount();
        int startX = 0;
        for (int position = 0; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Item 0 takes one column at full height, so the other items start one column step
            // to its right.
            if (position == 0) {
                layoutDecorated(view, 0, 0, itemWidth, height);
                startX = itemWidth + DensityUtils.dpToPx(4.0f);
            } else {
                int index = position - 1;
                // Items fill row by row, spanCount per row. With spanCount 2, item 3 has index 2,
                // so row 1, column 0.
                int top = rowHeight * (index / this.spanCount);
                int column = index % this.spanCount;
                // Each column step is itemWidth plus DensityUtils.dpToPx(4.0f).
                int left = ((DensityUtils.dpToPx(4.0f) + itemWidth) * column) + startX;
                layoutDecorated(view, left, top, left + itemWidth, rowHeight + top);
            }
        }
    }
}
