/*
 * Holds a single ConstraintLayout given to the constructor and returns it from getRoot; there are
 * no child fields to keep in step.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public PanelBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
