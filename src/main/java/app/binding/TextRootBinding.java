/*
 * Pairs a ConstraintLayout root with one TextView, both stored as given without checks; getRoot
 * returns the layout, and the text is reached through textView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextRootBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final TextView textView;

   public TextRootBinding(ConstraintLayout rootView, TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
