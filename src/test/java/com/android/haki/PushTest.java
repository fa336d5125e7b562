/*
 * Checks push handling in two steps: the manifest must declare exactly one service in the app's
 * own package for the FCM MESSAGING_EVENT action, and that service, AppNotificationService, must
 * turn a data message with a title and body into a notification. The notification's title must be
 * the message's title and its tap must open MainActivity.
 */
package com.android.haki;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.setup.notification.AppNotificationService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends SdkTest {

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheApp() throws Exception {
        StartApp.installProviders();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // FCM hands messages to the one service the manifest declares for them.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Robolectric's package manager answers from the merged manifest, so this checks the
        // declaration itself.
        assertEquals(1, services.size());
        assertEquals(AppNotificationService.class.getName(), services.get(0).serviceInfo.name);

        // setupService creates the service and runs onCreate, so onMessageReceived can be called
        // directly.
        AppNotificationService service = Robolectric.setupService(AppNotificationService.class);
        // A data-only message: title and body travel as data fields, so onMessageReceived is what
        // builds the notification.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "New themes").addData("body", "Ten new themes are in").build());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, which after this fresh start is the one this
        // message produced.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New themes", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
