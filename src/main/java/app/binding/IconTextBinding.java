/*
 * Pairs an icon and a text view with their ConstraintLayout parent. The constructor stores each
 * reference unchanged, and getRoot yields the layout so callers can add the whole row to a
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final AppCompatImageView iconView;
   public final TextView textView;

   public IconTextBinding(ConstraintLayout rootView, AppCompatImageView iconView, TextView textView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
