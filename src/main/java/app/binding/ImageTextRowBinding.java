package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * b returns rootView; imageView and textView are public fields for callers.
 */
public final class ImageTextRowBinding implements a_2 {
   public final ConstraintLayout rootView;
   public final ImageView imageView;
   public final TextView textView;

   public ImageTextRowBinding(ConstraintLayout rootView, ImageView imageView, TextView textView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
