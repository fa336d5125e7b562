package com.norletor.phonekeyboard.setup.notification;

import K6.q_2;
import K6.r_2;

import K7.a_2;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.norletor.phonekeyboard.MainApplication;

import java.util.Map;

public final class AppNotificationService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(r_2 remoteMessage) {
        // A notification payload wins. Its title and body are used, with the deep link still taken
        // from the data map, where it may be null.
        if (remoteMessage.b() != null) {
            Map data = remoteMessage.getData();
            String str = (String) data.get("deep_link");
            Context context = MainApplication.appEnvironment.getContext();
            q_2 notification = remoteMessage.b();
            q_2 notification2 = remoteMessage.b();
            a_2.a(context, notification.a, notification2.b, str);
        } else {
            String str2 = (String) remoteMessage.getData().get("title");
            String str3 = (String) remoteMessage.getData().get("body");
            String str4 = (String) remoteMessage.getData().get("deep_link");
            // A data-only message needs both title and body, or nothing is shown. A missing
            // deep_link is passed on as null.
            if (str2 == null || str3 == null) {
                return;
            }
            a_2.a(MainApplication.appEnvironment.getContext(), str2, str3, str4);
        }
    }

    @Override
    public final void onNewToken(String token) {
    }
}
