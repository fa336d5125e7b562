/*
 * Wraps one ConstraintLayout with no child references; getRoot returns the constructor argument as
 * is, including null if one was passed.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyLayoutBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public EmptyLayoutBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
