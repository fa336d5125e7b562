package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import g1.a_2;

/**
 * Wraps a single LinearLayout, and b returns that layout.
 */
public final class LinearBinding implements a_2 {
   public final LinearLayout rootView;

   public LinearBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
