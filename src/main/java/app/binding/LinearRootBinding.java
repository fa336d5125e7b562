/*
 * Inflates a layout without attaching it to parent and wraps its LinearLayout root, with no child
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
   public final LinearLayout rootView;

   public LinearRootBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   public static LinearRootBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(2131493066, parent, false);
      // Checks the inflated view for null before the cast. A root that is not a LinearLayout fails
      // the cast instead, with ClassCastException.
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         return new LinearRootBinding((LinearLayout)view);
      }
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
