/*
 * Backs a ViewPager2 page set owned by HomeSpecialFontFragment, with one page per
 * SpecialFontPagerType entry, building either a DrawTextBackgroundFragment or a
 * HomeSpecialFontTabFragment for a position.
 */
package com.norletor.phonekeyboard.presentation.homefont;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norletor.phonekeyboard.presentation.drawtext.DrawTextBackgroundFragment;

public final class HomeSpecialFontPagerAdapter extends FragmentStateAdapter {
    public HomeSpecialFontPagerAdapter(HomeSpecialFontFragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return SpecialFontPagerType.getEntries().size();
    }

    // The draw-text entry gets its own fragment; the other types open a tab for their position.
    @Override
    public Fragment createFragment(int position) {
        // Entries are scanned in declaration order, and the first one that is DRAW_TEXT or whose
        // getPosition equals position decides the page.
        for (SpecialFontPagerType type : SpecialFontPagerType.getEntries()) {
            if (type == SpecialFontPagerType.DRAW_TEXT) {
                return new DrawTextBackgroundFragment();
            }
            if (type.getPosition() == position) {
                return HomeSpecialFontTabFragment.Companion.create(type);
            }
        }
        // Reached only when no entry matched, in which case the ALL tab is shown.
        return HomeSpecialFontTabFragment.Companion.create(SpecialFontPagerType.ALL);
    }
}
