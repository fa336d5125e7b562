/*
 * Item decoration that clears the left offset of every item except the first and the right offset
 * of every item except the last.
 */
package com.norletor.phonekeyboard.presentation.setting;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BoundOffsetDecoration extends RecyclerView.ItemDecoration {
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int itemPosition = parent.getChildAdapterPosition(view);
      int widthChildView = view.getLayoutParams().width;
      int widthRecyclerView = parent.getWidth();
      // With five items, positions 1 to 4 get left 0 and positions 0 to 3 get right 0.
      // NO_POSITION, which is -1, only has its right offset cleared.
      if (itemPosition > 0) {
         outRect.left = 0;
      }

      if (itemPosition < state.getItemCount() - 1) {
         outRect.right = 0;
      }
   }
}
