package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * Wraps a single ConstraintLayout, and b returns that layout as is.
 */
public final class ConstraintLayoutBinding implements a_2 {
   public final ConstraintLayout rootView;

   public ConstraintLayoutBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View b() {
      return this.rootView;
   }
}
