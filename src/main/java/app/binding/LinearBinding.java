/*
 * Wraps one LinearLayout, stored as given and returned by getRoot; the binding tracks no child
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearBinding implements ViewBinding {
   public final LinearLayout rootView;

   public LinearBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
