/*
 * Turns each incoming Firebase Cloud Messaging message into a shown notification through
 * NotificationHelper. It uses the application context from MainApplication.appEnvironment.
 */
package com.norletor.phonekeyboard.setup.notification;

import app.notify.NotificationHelper;


import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norletor.phonekeyboard.MainApplication;

import java.util.Map;

public final class AppNotificationService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with a notification payload take the title and body from that payload and only
        // the deep link from the data map. If deep_link is absent there, null is passed on.
        if (remoteMessage.getNotification() != null) {
            Map data = remoteMessage.getData();
            String str = (String) data.get("deep_link");
            Context context = MainApplication.appEnvironment.getContext();
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            RemoteMessage.Notification notification2 = remoteMessage.getNotification();
            NotificationHelper.INSTANCE.showNotification(context, notification.getTitle(), notification2.getBody(), str);
        } else {
            String str2 = (String) remoteMessage.getData().get("title");
            String str3 = (String) remoteMessage.getData().get("body");
            String str4 = (String) remoteMessage.getData().get("deep_link");
            // Data-only messages need both title and body; if either is missing, nothing is shown.
            // A missing deep_link is passed on as null.
            if (str2 == null || str3 == null) {
                return;
            }
            NotificationHelper.INSTANCE.showNotification(MainApplication.appEnvironment.getContext(), str2, str3, str4);
        }
    }

    @Override
    public final void onNewToken(String token) {
    }
}
