/*
 * Holds a ConstraintLayout passed in by the caller and returns it unchanged as the binding root;
 * no child views are tracked.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public ContainerBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
