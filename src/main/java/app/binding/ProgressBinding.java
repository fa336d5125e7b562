/*
 * Groups a ConstraintLayout root with an ImageView and a CircularProgressIndicator so callers
 * reach both children through one object. The constructor stores each reference without checks,
 * and getRoot returns the containing layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final ImageView imageView;
   public final CircularProgressIndicator progressIndicator;

   public ProgressBinding(ConstraintLayout rootView, ImageView imageView, CircularProgressIndicator progressIndicator) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.progressIndicator = progressIndicator;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
