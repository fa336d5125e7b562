/*
 * Supplies the four home tabs to a ViewPager2, creating a new fragment for a page whenever the
 * pager asks for one.
 */
package com.norletor.phonekeyboard.presentation.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontFragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeV2Fragment;
import com.norletor.phonekeyboard.presentation.setting.SettingFragment;
import com.norletor.phonekeyboard.presentation.tabsticker.HomeTabStickerFragment;

public final class HomeViewPagerAdapter extends FragmentStateAdapter {
   private final Fragment fragment;

   public HomeViewPagerAdapter(Fragment fragment) {
      super(fragment);
      this.fragment = fragment;
   }

   public final Fragment getFragment() {
      return this.fragment;
   }

   @Override
   public int getItemCount() {
      // Must match the cases in createFragment; positions 0 to 3 are home, sticker tab, special
      // font and settings.
      return 4;
   }

   @Override
   public Fragment createFragment(int position) {
      switch(position) {
      case 0:
         return new HomeV2Fragment();
      case 1:
         return new HomeTabStickerFragment();
      case 2:
         return new HomeSpecialFontFragment();
      // Any position other than 0 to 2, including out-of-range values, yields a SettingFragment.
      default:
         return new SettingFragment();
      }
   }
}
