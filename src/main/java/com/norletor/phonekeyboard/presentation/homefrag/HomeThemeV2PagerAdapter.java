/*
 * Feeds a ViewPager2 one HomeThemeV2Fragment page per keyboard category, built by
 * HomeThemeV2Fragment.Companion.create from the category at that position. The page count is the
 * size of the list.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory;

import java.util.List;

public final class HomeThemeV2PagerAdapter extends FragmentStateAdapter {
    private final HomeV2Fragment fragment;
    /**
     * setCategories swaps this list without notifying the pager. The page count and pages change
     * only after the pager is told the data changed.
     */
    private List<KeyboardCategory> categories;

    public HomeThemeV2PagerAdapter(HomeV2Fragment fragment, List<KeyboardCategory> categories) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.fragment = fragment;
        this.categories = categories;
    }

    public final List<KeyboardCategory> getCategories() {
        return this.categories;
    }

    public final void setCategories(List<KeyboardCategory> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.categories = list;
    }

    public final HomeV2Fragment getFragment() {
        return this.fragment;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        HomeThemeV2Fragment.Companion companion = HomeThemeV2Fragment.Companion;
        // Positions run from 0 to size minus 1. With an empty list, getItemCount is 0 and this
        // method is never reached.
        return companion.create(this.categories.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.categories.size();
    }
}
