/*
 * Wraps a single ConstraintLayout that makes up the whole binding, and getRoot returns that same
 * instance without looking up any children.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public ConstraintLayoutBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
