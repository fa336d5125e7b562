/*
 * Item decoration that gives every item the same left and right offset, read once from a dimension
 * resource.
 */
package com.norletor.phonekeyboard.presentation.setting;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalMarginItemDecoration extends RecyclerView.ItemDecoration {
   private final int horizontalMarginInPx;

   public HorizontalMarginItemDecoration(Context context, int horizontalMarginIdRes) {
      super();
      // getDimension returns a float in pixels, and the cast truncates it, so 12.7 becomes 12.
      this.horizontalMarginInPx = (int)context.getResources().getDimension(horizontalMarginIdRes);
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Only left and right are set; top and bottom are not touched here.
      outRect.right = this.horizontalMarginInPx;
      outRect.left = outRect.right;
   }
}
