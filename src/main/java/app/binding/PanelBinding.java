package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * Wraps a single ConstraintLayout, and b returns that layout.
 */
public final class PanelBinding implements a_2 {
   public final ConstraintLayout rootView;

   public PanelBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
