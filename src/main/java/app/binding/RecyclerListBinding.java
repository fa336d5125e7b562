/*
 * Inflates a list layout rooted in a ConstraintLayout and, if asked, attaches it to parent. It
 * then requires a RecyclerView child before returning the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final RecyclerView recyclerView;

   public RecyclerListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131492968, parent, false);
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      // The view is added before the child lookup below runs.
      if (attachToParent) {
         parent.addView(view);
      }

      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131297242);
      // A null result means the layout has no child with this id, and the thrown message gives
      // that id's resource name.
      if (recyclerView == null) {
         String resourceName = view.getResources().getResourceName(2131297242);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new RecyclerListBinding((ConstraintLayout)view, recyclerView);
      }
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
