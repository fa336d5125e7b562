package com.android.haki;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.TestAds;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.presentation.homefont.DialogRewardAllFontsFragment;
import com.norletor.phonekeyboard.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RewardGateTest extends SdkTest {

    @Test
    public void fontsUnlockOnlyForARewardTheNetworkReports() throws Exception {
        start(true);
        activity.findViewById(R.id.get_all_fonts_layout).performClick();
        idle(1);
        View playNext = dialog().getView().findViewById(R.id.layout_play_next);

        // No ad to watch: the fonts stay locked.
        playNext.performClick();
        waitForTheReward();
        assertEquals(0, Preferences.INSTANCE.getFontsRewardedVideoCount());
        assertEquals("You need to see the ads to unlock this font", ShadowToast.getTextOfLatestToast());

        // An ad closed before its reward: still locked.
        TestAds.setFill(true);
        // Fill is switched on between presses; the ad is on screen only after idle(1) runs.
        playNext.performClick();
        idle(1);
        TestAds.getShowing().dismiss();
        waitForTheReward();
        assertEquals(0, Preferences.INSTANCE.getFontsRewardedVideoCount());

        // The network reports the reward: one video counts towards the unlock.
        ShadowToast.reset();
        playNext.performClick();
        idle(1);
        FullScreenStandIn ad = TestAds.getShowing();
        ad.earnReward(1, "video");
        ad.dismiss();
        idle(1);
        // Real time for work off the main looper, then a second idle(1) to run what it posted
        // back.
        Thread.sleep(500);
        idle(1);
        assertEquals(1, Preferences.INSTANCE.getFontsRewardedVideoCount());
        // ShadowToast.reset above cleared the earlier toast, so null means this show raised none.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** A rewarded show waits up to 3 s (real time) for a late reward before it reports. */
    void waitForTheReward() throws InterruptedException {
        idle(1);
        // 3500 ms passes the 3 s wait by half a second, so the show has reported before the check.
        Thread.sleep(3500);
        idle(1);
    }

    DialogRewardAllFontsFragment dialog() {
        // Walks from the activity's primary navigation fragment to its primary navigation
        // fragment's children, where the dialog sits beside the current page.
        for (Fragment page : activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof DialogRewardAllFontsFragment) return (DialogRewardAllFontsFragment) page;
        }
        throw new AssertionError("no reward dialog");
    }
}
