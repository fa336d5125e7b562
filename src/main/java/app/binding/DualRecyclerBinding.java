/*
 * Keeps a LinearLayout root and two RecyclerView children handed in by the caller, stored as given
 * with no null checks. getRoot exposes only the LinearLayout, so both lists are reached through
 * their fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final RecyclerView firstRecyclerView;
   public final RecyclerView secondRecyclerView;

   public DualRecyclerBinding(LinearLayout rootView, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView) {
      this.rootView = rootView;
      this.firstRecyclerView = firstRecyclerView;
      this.secondRecyclerView = secondRecyclerView;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
