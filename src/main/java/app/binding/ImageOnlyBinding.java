package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root plus a single ImageView given by the caller, with no inflation or
 * checks; the layout is what getRoot hands back.
 */
public final class ImageOnlyBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView imageView;

   public ImageOnlyBinding(ConstraintLayout rootView, ImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
