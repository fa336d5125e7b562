/*
 * Holds a ConstraintLayout root together with a RecyclerView and a TextView, all supplied from
 * outside and stored without checks. getRoot returns the layout, and the two children are read
 * through their public fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final RecyclerView recyclerView;
   public final TextView textView;

   public RecyclerTextBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView textView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
