package com.android.haki;

import android.view.ViewGroup;

import ads.AdViewFactory;

import app.ads2.FullscreenAd;
import com.android.haki.ads.base.HakiAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.TestAds;
import com.norletor.phonekeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest extends SdkTest {

    @Test
    public void filledAdsShowAtTheirPlacementsAndTheAppGoesOnWhenTheyClose() throws Exception {
        TestAds.setFill(true);
        start(true);
        // The splash's interstitial is up; the splash waits for it to close.
        FullScreenStandIn interstitial = TestAds.getShowing();
        assertNotNull(interstitial);
        assertTrue(FullscreenAd.isShowing.get());
        assertEquals(R.id.splash, destination());
        interstitial.dismiss();
        idle(3);
        assertFalse(FullscreenAd.isShowing.get());
        assertEquals(R.id.homeFragment, destination());

        // Home's bottom banner holds the network's view; an inline list ad (a native one, made
        // as the theme list makes it) loads once it is shown.
        HakiAdView banner = activity.findViewById(R.id.ads_container_bottom);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        HakiAdView inline = AdViewFactory.create(activity, "scTheme_INLINE_LIST");
        AdViewFactory.prepare(inline);
        ((ViewGroup) banner.getParent()).addView(inline);
        // What the window manager tells a shown window (Robolectric leaves the window hidden).
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle(2);
        assertNotNull(inline.findViewById(com.android.haki.R.id.nativeTitle));

        // Back from the background, the app-open ad shows.
        controller.pause().stop();
        idle(2);
        assertNull(TestAds.getShowing());
        controller.start().resume();
        idle(2);
        FullScreenStandIn appOpen = TestAds.getShowing();
        assertNotNull(appOpen);
        appOpen.dismiss();
        idle(1);
        assertFalse(FullscreenAd.isShowing.get());
    }

    @Test
    public void unfilledAdsLeaveTheirViewsEmptyAndTheAppGoesOn() throws Exception {
        start(true);
        assertNull(TestAds.getShowing());
        assertEquals(R.id.homeFragment, destination());
        HakiAdView banner = activity.findViewById(R.id.ads_container_bottom);
        assertEquals(0, banner.getChildCount());
    }
}
