/*
 * Inflates a layout whose root must be a ConstraintLayout and looks up one required image child.
 * It uses the same child id as ImageHolderBinding, but inflates a different layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageRootBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView imageView;

   public ImageRootBinding(ConstraintLayout rootView, ImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   public static ImageRootBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Passing false keeps the view detached from parent, which only supplies layout parameters;
      // attaching the root is left to the caller.
      View view = inflater.inflate(2131493068, parent, false);
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131296851);
      if (imageView == null) {
         String resourceName = view.getResources().getResourceName(2131296851);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast throws ClassCastException if the layout's top element is not a
         // ConstraintLayout.
         return new ImageRootBinding((ConstraintLayout)view, imageView);
      }
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
