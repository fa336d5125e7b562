/*
 * Gives a ViewPager2 three pages, building a new sticker, text art or kaomoji fragment each time a
 * position is requested.
 */
package com.norletor.phonekeyboard.presentation.tabsticker;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norletor.phonekeyboard.presentation.homekaomoji.HomeKaomojiFragment;
import com.norletor.phonekeyboard.presentation.hometextart.HomeTextArtFragment;
import com.norletor.phonekeyboard.presentation.sticker.HomeStickerFragment;

public final class StickerTabAdapter extends FragmentStateAdapter {
    public StickerTabAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // This count must stay in step with createFragment, which handles position 0, position 1
        // and everything else.
        return 3;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new HomeStickerFragment();
        }
        if (position == 1) {
            return new HomeTextArtFragment();
        }
        // Position 2, and any other position past 1, gets a kaomoji page.
        return new HomeKaomojiFragment();
    }
}
