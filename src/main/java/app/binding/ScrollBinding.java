/*
 * Wraps one NestedScrollView that is both the only field and the view getRoot returns; no children
 * are tracked.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
   public final NestedScrollView scrollView;

   public ScrollBinding(NestedScrollView scrollView) {
      this.scrollView = scrollView;
   }

   @Override
   public final View getRoot() {
      return (View)this.scrollView;
   }
}
