/*
 * ViewPager2 adapter that builds one page fragment per CustomizationType and hides the LENS page
 * while the view model reports a background. In that case getItemCount returns one fewer page.
 * createFragment maps each adapter index through getTruePosition, so pages after LENS still get
 * their own type. Both methods read hasBackground at call time, so the count and the index mapping
 * follow its current value.
 */
package com.norletor.phonekeyboard.presentation.custom;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationEffectsFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationFontFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationKeysFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationLensFragment;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationSoundsFragment;
import com.norletor.phonekeyboard.presentation.customcamera.CustomizationCameraFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CustomizationStateAdapter extends FragmentStateAdapter {
    /**
     * The host fragment. Its view model decides whether LENS is shown, and it is passed to
     * FragmentStateAdapter to host the page fragments.
     */
    private final CustomizationFragment fragment;

    // The LENS page is left out when a background is set
    private final int getTruePosition(int i) {
        boolean hasBackground = this.fragment.getViewModel()
                .hasBackground();
        int truePosition = i;
        // With a background set, indices at or past LENS's position shift up by one. For example,
        // if LENS had position 2, index 1 stays 1 and index 2 maps to 3, so the page after LENS is
        // built instead.
        if (hasBackground) {
            truePosition = i;
            if (i >= CustomizationType.LENS.getPosition()) {
                truePosition = i + 1;
            }
        }
        return truePosition;
    }

    @Override
    public Fragment createFragment(int i) {
        int truePosition = getTruePosition(i);
        // Compares the shifted position with each type's position in turn. A position that matches
        // none of them still yields a CustomizationKeysFragment, the same page KEYS gets.
        Fragment customizationCameraFragment = truePosition == CustomizationType.BACKGROUND
                .getPosition() ? (Fragment) new CustomizationCameraFragment()
                : truePosition == CustomizationType.KEYS.getPosition()
                        ? (Fragment) new CustomizationKeysFragment()
                        : truePosition == CustomizationType.LENS.getPosition()
                                ? (Fragment) new CustomizationLensFragment()
                                : truePosition == CustomizationType.FONT.getPosition()
                                        ? (Fragment) new CustomizationFontFragment()
                                        : truePosition == CustomizationType.EFFECTS.getPosition()
                                                ? (Fragment) new CustomizationEffectsFragment()
                                                : truePosition == CustomizationType.SOUNDS.getPosition()
                                                        ? (Fragment) new CustomizationSoundsFragment()
                                                        : (Fragment) new CustomizationKeysFragment();
        return customizationCameraFragment;
    }

    public final CustomizationFragment getFragment() {
        return this.fragment;
    }

    @Override
    public int getItemCount() {
        int size;
        if (fragment.getViewModel().hasBackground()) {
            // All entries except the first LENS
            Iterable entries = CustomizationType.getEntries();
            CustomizationType type = CustomizationType.LENS;
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            // removed makes sure only the first entry equal to LENS is dropped. For example, with
            // six entries the count becomes five.
            boolean removed = false;
            for (Object o : entries) {
                boolean keep = true;
                if (!removed && Intrinsics.areEqual(o, type)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    list.add(o);
                }
            }
            size = list.size();
        } else {
            // With no background, every type gets a page.
            size = CustomizationType.getEntries().size();
        }
        return size;
    }

    public CustomizationStateAdapter(CustomizationFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }
}
