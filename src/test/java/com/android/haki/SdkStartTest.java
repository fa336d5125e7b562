package com.android.haki;

import android.util.Log;

import ads.AdRequestBuilder;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.crash.CrashHandler;
import app.talralix.log.RemoteDebugTree;
import com.norletor.phonekeyboard.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest extends SdkTest {

    @Test
    public void theSdkStartsBeforeTheAppAndTheSplashGoesOnAfterConsentAndItsInterstitial() throws Exception {
        start(false);
        // The manifest's start-up ran initSdk: logging, crash handler, ads, the daily update check.
        assertTrue(AdRequestBuilder.initialized);
        assertSame(CrashHandler.INSTANCE, Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(Timber.Forest.forest().get(0) instanceof RemoteDebugTree);
        List<WorkInfo> check = WorkManager.getInstance(app).getWorkInfosForUniqueWork("HakiAppUpdateWorker").get();
        assertEquals(WorkInfo.State.ENQUEUED, check.get(0).getState());

        // Consent completed on the UMP stand-in, so the networks started and the splash's
        // interstitial step ran (no fill) before it went on to the language screen.
        assertNotNull(AdRequestBuilder.adManager.sdkManager.getMediationState());
        assertTrue(logged("FirebaseAnalytics", "hk_consent_gdpr"));
        assertTrue(logged("FirebaseAnalytics", "hk_ad_error"));
        assertEquals(R.id.language, destination());
    }

    static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) return true;
        }
        return false;
    }
}
