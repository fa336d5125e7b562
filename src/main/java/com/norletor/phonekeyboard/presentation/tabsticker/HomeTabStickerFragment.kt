/*
 * Shows a tabbed pager of sticker pages. setupView installs a StickerTabAdapter on the ViewPager,
 * then attaches a TabLayoutMediator that labels each tab by position: positions 0 and 1 get their
 * own string resources, and every later position shares a third.
 */
package com.norletor.phonekeyboard.presentation.tabsticker

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.norletor.phonekeyboard.databinding.TabPagerBinding

class HomeTabStickerFragment : BaseFragment<TabPagerBinding>() {

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> TabPagerBinding =
        TabPagerBinding::inflate

    override val screenName: String get() = "scHome_TabSticker"

    override fun setupView() {
        super.setupView()
        binding?.apply {
            val adapter = StickerTabAdapter(this@HomeTabStickerFragment)
            viewPager.adapter = adapter
            // With state saving off, the pager does not restore its saved state on recreation;
            // setupView builds a fresh adapter each time instead.
            viewPager.isSaveEnabled = false

            // attach() has to run after viewPager.adapter is set, because the mediator creates one
            // tab per adapter item when it attaches.
            TabLayoutMediator(
                tabLayout,
                viewPager,
            ) { tab, pos ->
                tab.text = when (pos) {
                    0 -> getString(2131952118)
                    1 -> getString(2131952127)
                    else -> getString(2131951877)
                }
            }.attach()

        }
    }
}
