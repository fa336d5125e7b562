/*
 * Marks the application debuggable before the manifest's providers start, then opens
 * HakiDebuggerActivity from the content intent of notification 1002 and collects the title of
 * every card in the list. The test passes when the four named sections are among those titles, in
 * any order and alongside others. The @After step switches HakiEnvironment's static debug flag off
 * again, since static state outlives one test.
 */
package com.android.haki;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.haki.debugger.HakiDebuggerActivity;
import com.google.android.material.card.MaterialCardView;
import com.norletor.phonekeyboard.StartApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebuggerScreenTest extends SdkTest {

    @Test
    public void aDebuggableBuildGetsTheDebuggerWithItsSections() throws Exception {
        // Set before installProviders, whose start is what the notification below comes from.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        StartApp.installProviders();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification entry = shadowOf(notifications).getNotification(1002);

        HakiDebuggerActivity screen = Robolectric.buildActivity(HakiDebuggerActivity.class,
                shadowOf(entry.contentIntent).getSavedIntent()).setup().get();
        LinearLayout cards = screen.findViewById(2131296556);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Each card's first child is a LinearLayout whose first child is the title TextView;
            // the casts throw if that nesting changes.
            LinearLayout card = (LinearLayout) ((MaterialCardView) cards.getChildAt(i)).getChildAt(0);
            titles.add(((TextView) card.getChildAt(0)).getText().toString());
        }
        // containsAll tolerates extra sections, and titles.toString() is the failure message
        // listing what was found.
        assertTrue(titles.toString(), titles.containsAll(List.of("Basic Information", "Debugger Remote Server",
                "AdMob Ad Units", "Appmetrica Configuration")));
    }

    @After
    public void debugModeOff() throws Exception {
        // The field is reached by reflection through the class name and setAccessible.
        Field flag = Class.forName("app.crash.HakiEnvironment").getDeclaredField("debugEnabled");
        flag.setAccessible(true);
        ((AtomicBoolean) flag.get(null)).set(false);
    }
}
