package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * b returns rootView; imageView is a public field for direct access.
 */
public final class ImageLayoutBinding implements a_2 {
   public final ConstraintLayout rootView;
   public final ImageView imageView;

   public ImageLayoutBinding(ConstraintLayout rootView, ImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
