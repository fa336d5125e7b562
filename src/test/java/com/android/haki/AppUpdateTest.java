/*
 * Checks the app-update path on Robolectric by running HakiAppUpdateWorker directly, first with no
 * update and then with one the fake store reports, and following the notification it posts into
 * HakiAppUpdateActivity. The three check() calls share one application and its preferences, so the
 * time saved by the second run decides the third. The final part waits for the update screen's
 * splash to hold an answer before it asserts that the immediate flow started.
 */
package com.android.haki;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import app.remoteconfig.RemoteConfigManager2;
import app.update.AppUpdateManagers;
import com.android.haki.update.HakiAppUpdateActivity;
import com.android.haki.update.HakiAppUpdateSplashFragment;
import com.android.haki.update.HakiAppUpdateWorker;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.norletor.phonekeyboard.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends SdkTest {

    @Test
    public void theDailyCheckNotifiesOnceAWeekAndItsScreenStartsTheUpdate() throws Exception {
        StartApp.installProviders();
        // Granted so the worker may post its notification on API levels where this permission is
        // required.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No Play Store here: the update library's own fake store answers; no update yet.
        FakeAppUpdateManager store = (FakeAppUpdateManager) AppUpdateManagers.create(app);
        // With no update reported the worker still ends in success, and notification 1001 stays
        // absent.
        assertEquals(ListenableWorker.Result.success(), check());
        assertNull(shadowOf(notifications).getNotification(1001));

        // The fake store now reports an available update with version code 2.
        store.setUpdateAvailable(2);
        assertEquals(ListenableWorker.Result.success(), check());
        Notification notification = shadowOf(notifications).getNotification(1001);
        // The shadow of the PendingIntent keeps the Intent it was built from, so the tap target
        // can be checked.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HakiAppUpdateActivity.class.getName(), open.getComponent().getClassName());
        // Not again within seven days (the time is saved in the background).
        notifications.cancelAll();
        SharedPreferences settings = RemoteConfigManager2.lazyPreferences.getValue();
        // Polls at most 100 times at 20 ms, about 2 s of real time, until LAST_NOTIFIED_TIME is
        // non-zero, so the third check runs against the saved time.
        for (int i = 0; i < 100 && settings.getLong("LAST_NOTIFIED_TIME", 0) == 0; i++) Thread.sleep(20);
        // Its result is ignored; cancelAll above cleared the earlier notification, so any new post
        // would show at 1001.
        check();
        assertNull(shadowOf(notifications).getNotification(1001));

        // The update screen checks the store while its splash runs, then starts the immediate update.
        HakiAppUpdateActivity screen = Robolectric.buildActivity(HakiAppUpdateActivity.class, open).setup().get();
        // The splash is the first child fragment of the activity's primary navigation fragment;
        // the cast throws if that layout changes.
        HakiAppUpdateSplashFragment splash = (HakiAppUpdateSplashFragment) screen.getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        // Waits up to 50 × 20 ms, 1 s of real time, for the store's answer; idle(2) then runs the
        // main-looper work that follows it.
        for (int i = 0; i < 50 && splash.getAppUpdateInfo() == null; i++) Thread.sleep(20);
        idle(2);
        assertTrue(store.isImmediateFlowVisible());
    }

    /**
     * Builds a new worker on this application and blocks on startWork's future, so each call is
     * one complete run without WorkManager scheduling it.
     */
    ListenableWorker.Result check() throws Exception {
        return TestListenableWorkerBuilder.from(app, HakiAppUpdateWorker.class).build().startWork().get();
    }
}
