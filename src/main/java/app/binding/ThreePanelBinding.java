/*
 * Keeps a ConstraintLayout root and two nested ConstraintLayout panels passed by the caller. Each
 * is stored without checks, and getRoot returns the outer layout, so the panels are reached
 * through their fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreePanelBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ConstraintLayout firstPanel;
   public final ConstraintLayout secondPanel;

   public ThreePanelBinding(ConstraintLayout rootView, ConstraintLayout firstPanel, ConstraintLayout secondPanel) {
      this.rootView = rootView;
      this.firstPanel = firstPanel;
      this.secondPanel = secondPanel;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
