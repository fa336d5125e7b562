package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * Wraps a single ConstraintLayout and holds no child views.
 */
public final class EmptyLayoutBinding implements a_2 {
   public final ConstraintLayout rootView;

   public EmptyLayoutBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
