/*
 * Groups a TabLayout and a ViewPager2 with their ConstraintLayout parent so callers reach the tabs
 * and the pager through one object. References come from the caller without checks, and getRoot
 * returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final TabLayout tabLayout;
   public final ViewPager2 viewPager;

   public TabPagerBinding(ConstraintLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
      this.rootView = rootView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @Override
   public final View getRoot() {
      return (View)this.rootView;
   }
}
