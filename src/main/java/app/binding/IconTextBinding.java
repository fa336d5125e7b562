package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import g1.a_2;

/**
 * b returns rootView; imageView and textView are public fields for callers.
 */
public final class IconTextBinding implements a_2 {
   public final ConstraintLayout rootView;
   public final AppCompatImageView imageView;
   public final TextView textView;

   public IconTextBinding(ConstraintLayout rootView, AppCompatImageView imageView, TextView textView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   public final View b() {
      return (View)this.rootView;
   }
}
