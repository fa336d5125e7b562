/*
 * Groups a ConstraintLayout root with two image views supplied by the caller. The class does no
 * lookup or validation, so whatever views are passed, including null, are stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView firstImage;
   public final ImageView ivSelected;

   public DualImageBinding(ConstraintLayout rootView, ImageView firstImage, ImageView ivSelected) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.ivSelected = ivSelected;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
