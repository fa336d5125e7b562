/*
 * Pairs a LinearLayout root with one AppCompatTextView child, both stored exactly as passed;
 * getRoot returns the LinearLayout rather than the text view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final AppCompatTextView textView;

   public LinearTextBinding(LinearLayout rootView, AppCompatTextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
