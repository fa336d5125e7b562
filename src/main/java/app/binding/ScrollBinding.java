package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import g1.a_2;

/**
 * Wraps a single NestedScrollView, and b returns that scroll view.
 */
public final class ScrollBinding implements a_2 {
   public final NestedScrollView scrollView;

   public ScrollBinding(NestedScrollView scrollView) {
      this.scrollView = scrollView;
   }

   @Override
   public final View b() {
      return (View)this.scrollView;
   }
}
