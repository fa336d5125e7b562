package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * b returns rootView; firstPanel and secondPanel are public fields for callers.
 */
public final class ThreePanelBinding implements a_2 {
   public final ConstraintLayout rootView;
   public final ConstraintLayout firstPanel;
   public final ConstraintLayout secondPanel;

   public ThreePanelBinding(ConstraintLayout rootView, ConstraintLayout firstPanel, ConstraintLayout secondPanel) {
      this.rootView = rootView;
      this.firstPanel = firstPanel;
      this.secondPanel = secondPanel;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
