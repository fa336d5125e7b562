/*
 * Keeps a RecyclerView together with its ConstraintLayout parent as passed by the caller. getRoot
 * gives the layout, and the list is set up through the recyclerView field.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final RecyclerView recyclerView;

   public RecyclerBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
