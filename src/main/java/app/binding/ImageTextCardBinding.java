/*
 * Bundles an image and a text view with the ConstraintLayout that contains them. References are
 * stored as the caller passes them, and getRoot returns the layout for attaching the whole card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextCardBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView imageView;
   public final TextView textView;

   public ImageTextCardBinding(ConstraintLayout rootView, ImageView imageView, TextView textView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
