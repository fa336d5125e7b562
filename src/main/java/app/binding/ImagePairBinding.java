package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps a ConstraintLayout root together with two image views, one a plain ImageView and one an
 * AppCompatImageView. All three come from the caller and are stored without checks, and getRoot
 * returns the layout.
 */
public final class ImagePairBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView imageView;
   public final AppCompatImageView appCompatImageView;

   public ImagePairBinding(ConstraintLayout rootView, ImageView imageView, AppCompatImageView appCompatImageView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.appCompatImageView = appCompatImageView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
