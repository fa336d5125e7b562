package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * b returns rootView; both image views are public fields, distinguished only by order.
 */
public final class DualImageBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView firstImageView;
   public final ImageView secondImageView;

   public DualImageBinding(ConstraintLayout rootView, ImageView firstImageView, ImageView secondImageView) {
      this.rootView = rootView;
      this.firstImageView = firstImageView;
      this.secondImageView = secondImageView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
