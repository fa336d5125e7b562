/*
 * Binds an already inflated view by finding a required image child and a required text child, then
 * wraps them with the root and an int tag. bind checks the image first and the text second, so a
 * layout lacking both reports the image id. getRootView and getRoot both return the same
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
   /**
    * bind always sets this to 1, and other values come only from direct constructor calls.
    */
   public final int variant;
   public final ConstraintLayout rootView;
   public final ImageView imageView;
   public final TextView textView;

   public ImageTextBinding(ConstraintLayout rootView, ImageView imageView, TextView textView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
   }

   public static ImageTextBinding bind(final View view) {
      // id of the view that is checked, reported if it is missing
      int id = 2131296826;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131296826);
      if (imageView != null) {
         id = 2131297569;
         TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131297569);
         if (textView != null) {
            return new ImageTextBinding((ConstraintLayout)view, imageView, textView, 1);
         }
      }

      // id still holds 2131296826 if the image was missing, or 2131297569 if only the text was
      // missing.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      int variant = this.variant;
      return this.rootView;
   }

   public final ConstraintLayout getRootView() {
      return this.rootView;
   }
}
