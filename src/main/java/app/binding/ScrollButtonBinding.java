/*
 * Keeps a NestedScrollView root and a Button inside it, both stored as passed; getRoot returns the
 * scroll view, so the button is reached through its field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollButtonBinding implements ViewBinding {
   public final NestedScrollView scrollView;
   public final Button button;

   public ScrollButtonBinding(NestedScrollView scrollView, Button button) {
      this.scrollView = scrollView;
      this.button = button;
   }

   @Override
   public final View getRoot() {
      return (View)this.scrollView;
   }
}
