/*
 * Supplies the four onboarding pages for a ViewPager2, using the activity's fragment manager and
 * lifecycle. Positions 0, 1 and 3 build content pages from paired entries of the two lists, and
 * position 2 is an ad page. Because of the ad page, list index and page position differ after it:
 * position 3 reads index 2.
 */
package com.norletor.phonekeyboard.presentation.onboarding;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

final class OnboardingPagerAdapter extends FragmentStateAdapter {
    /**
     * Indexed in step with contentTitleResIds, so entry n of each list goes to the same page.
     */
    private final List<Integer> contentImageResIds = CollectionsKt.listOf(new Integer[]{2131165475, 2131165476, 2131165477});
    private final List<Integer> contentTitleResIds = CollectionsKt.listOf(new Integer[]{2131952032, 2131952033, 2131952034});

    public OnboardingPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    @Override
    public Fragment createFragment(int i) {
        if (i == 0) {
            return OnboardingPageFragment.Companion.newInstance(this.contentImageResIds.get(0).intValue(), this.contentTitleResIds.get(0).intValue());
        }
        if (i == 1) {
            return OnboardingPageFragment.Companion.newInstance(this.contentImageResIds.get(1).intValue(), this.contentTitleResIds.get(1).intValue());
        }
        if (i == 2) {
            return OnboardingAdFragment.Companion.newInstance();
        }
        if (i == 3) {
            return OnboardingPageFragment.Companion.newInstance(this.contentImageResIds.get(2).intValue(), this.contentTitleResIds.get(2).intValue());
        }
        // Any position outside 0 to 3 throws, which matches getItemCount returning 4.
        throw new IllegalStateException("Invalid position: " + i);
    }

    @Override
    public int getItemCount() {
        // Fixed at four pages, three content pages plus the ad page. Adding list entries alone
        // does not add pages.
        return 4;
    }
}
