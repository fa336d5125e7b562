/*
 * Drives MainActivity under Robolectric the way a user would and checks the current navigation
 * destination after each step. The first test starts with onboarding unseen and walks through the
 * language picker, policy and onboarding pager to home. The other two start with onboarding seen
 * and land on home: one visits every bottom tab, the other opens search and the editor and then
 * backs out to the exit screen. start must run before any click or destination call, since it
 * builds the activity those read.
 */
package com.norletor.phonekeyboard.presentation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.presentation.home.MainFragment;
import com.norletor.phonekeyboard.presentation.homefont.HomeSpecialFontFragment;
import com.norletor.phonekeyboard.presentation.homefrag.HomeV2Fragment;
import com.norletor.phonekeyboard.presentation.setting.SettingFragment;
import com.norletor.phonekeyboard.presentation.tabsticker.HomeTabStickerFragment;
import com.norletor.phonekeyboard.utils.Preferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunAndHomeTest extends ScreenTest {
    void idle(int seconds) {
        StartApp.run(seconds);
    }

    @Test
    public void firstRunPicksALanguageThenGoesThroughPolicyAndOnboardingToHome() throws Exception {
        start(false);
        assertEquals(R.id.language, destination());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The row at adapter position 4 is the one the assertions below expect to be Spanish:
        // saving it must give "es" everywhere.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle(2);
        click(R.id.tv_save);
        // Saving records the choice in several places: the app preference, AppCompat's application
        // locales, and the current and added keyboards.
        assertEquals("es", Preferences.INSTANCE.getLanguage());
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals(R.xml.es, (int) Preferences.INSTANCE.getCurrentKeyboardId());
        assertTrue(Preferences.INSTANCE.getAddedLanguage().stream().anyMatch(added -> added.xmlResId == R.xml.es));
        assertEquals(R.id.policy_layout, destination());
        click(R.id.textView);
        assertEquals(R.id.second_fragment, destination());
        click(R.id.tv_next);
        click(R.id.tv_next);
        // The third page is the ad page: no next button there, the user swipes on.
        assertFalse(activity.findViewById(R.id.tv_next).isShown());
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertTrue(pager.isUserInputEnabled());
        // The swipe is made by setting the pager to item 3; idle lets the page change reach the
        // button's text.
        pager.setCurrentItem(3);
        idle(1);
        assertEquals(activity.getString(R.string.get_started), ((TextView) activity.findViewById(R.id.tv_next)).getText().toString());
        click(R.id.tv_next);
        assertEquals(R.id.homeFragment, destination());
        assertTrue(Preferences.INSTANCE.isHideOnboarding());
    }

    @Test
    public void laterRunGoesStraightHomeWhereEachTabShowsItsPage() throws Exception {
        start(true);
        assertEquals(R.id.homeFragment, destination());

        // The two arrays are paired by index: the tab at index i must show pager item i, holding a
        // fragment of type pages[i].
        int[] tabs = {R.id.menu_theme, R.id.menu_sticker, R.id.menu_special_font, R.id.menu_setting};
        Class<?>[] pages = {HomeV2Fragment.class, HomeTabStickerFragment.class, HomeSpecialFontFragment.class, SettingFragment.class};
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Walking down from the last tab means every click changes the page, so a pass can't come
        // from the pager already resting on item 0.
        for (int tab = 3; tab >= 0; tab--) {
            click(tabs[tab]);
            assertEquals(tab, pager.getCurrentItem());
            // FragmentStateAdapter tags each page "f" plus its item id, which by default is its
            // position.
            Fragment page = main().getChildFragmentManager().findFragmentByTag("f" + tab);
            assertTrue(pages[tab].isInstance(page) && page.getView().isShown());
        }
        assertTrue(activity.findViewById(R.id.iv_search).isShown());
    }

    @Test
    public void homeOpensSearchAndTheEditorAndLeavesOnASecondBack() throws Exception {
        start(true);
        click(R.id.iv_search);
        assertEquals(R.id.nav_search, destination());
        back();
        click(R.id.iv_fab_customization);
        assertEquals(R.id.customization, destination());
        back();
        assertEquals(R.id.homeFragment, destination());

        // At home the first back only shows the toast and the bottom sheet; the second back leads
        // to the exit screen.
        back();
        assertEquals(activity.getString(R.string.let_in_once_again), ShadowToast.getTextOfLatestToast());
        assertTrue(main().getChildFragmentManager().findFragmentByTag("bottomSheet").isAdded());
        // The exit screen ends the process 1.5 s after it shows.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // One second is less than the exit screen's 1.5 s, so it is still the destination when
        // checked.
        idle(1);
        assertEquals(R.id.exitFragment, destination());
    }

    /** Installs the app, as having seen onboarding or not, and starts it. */
    void start(boolean onboardingSeen) throws Exception {
        StartApp.installProviders();
        // The flag is set before the activity is built, since it decides whether start lands on
        // the language screen or on home.
        Preferences.INSTANCE.setHideOnboarding(onboardingSeen);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(5);
    }

    void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(2);
    }

    MainFragment main() {
        // The activity's primary navigation fragment is the host; the host's own primary
        // navigation fragment is the current destination, so this cast holds only while home is
        // shown.
        return (MainFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
