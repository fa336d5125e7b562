package com.android.haki;

import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.TestAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timber.log.Timber;

import static com.android.haki.SdkStartTest.logged;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends SdkTest {

    @Test
    public void eventsRevenueAndLogsAreRecordedLocally() throws Exception {
        TestAds.setFill(true);
        start(false);
        // The splash's interstitial pays; its revenue goes to AppMetrica and an impression event.
        FullScreenStandIn ad = TestAds.getShowing();
        ad.pay(1_500_000L, "USD");
        ad.dismiss();
        idle(2);
        assertTrue(logged("AppMetrica", "ad revenue"));
        assertTrue(logged("FirebaseAnalytics", "ad_impression_appmetrica"));
        assertTrue(logged("FirebaseAnalytics", "scSplash_NAVIGATE"));

        // Every Timber line also goes to the crash log.
        Timber.tag("Probe").i("hello");
        assertTrue(logged("FirebaseCrashlytics", "[Probe]: hello"));
    }
}
