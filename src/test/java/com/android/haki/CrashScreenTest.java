/*
 * Calls the SDK's uncaught-exception handler directly and checks three things in order: a first
 * crash starts HakiCrashHandlerActivity with the stack trace and still reaches the handler that
 * was in place before initSdk, the crash screen builds a report from the typed feedback and copies
 * it, and a second crash soon after skips the screen. The recording handler is installed before
 * initSdk so the SDK finds it as the previous one, and the HAKI_CRASH_HANDLER preferences are
 * emptied before the first crash.
 */
package com.android.haki;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.crash.CrashHandler;
import com.android.haki.system.HakiCrashHandlerActivity;
import com.android.haki.system.HakiInitializer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest extends SdkTest {

    @Test
    public void aCrashOpensTheCrashScreenOnceThenALoopGoesToThePreviousHandler() throws Exception {
        start(true);
        // The handler that was in place before the SDK's start (a real one would end the process),
        // and the start run twice, as the provider and the initializer both run it.
        List<Throwable> previous = new ArrayList<>();
        // A recording lambda replaces the process-ending default, so the test can see each
        // throwable passed on.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> previous.add(error));
        HakiInitializer.Companion.initSdk(app);
        // The later assertion that previous receives the first crash exactly once covers this
        // repeated start.
        HakiInitializer.Companion.initSdk(app);
        app.getSharedPreferences("HAKI_CRASH_HANDLER", 0).edit().clear().commit();

        RuntimeException crash = new IllegalStateException("boom");
        // Invokes whatever handler is now the default on the test thread, so the crash is handled
        // synchronously.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // getNextStartedActivity removes the intent it returns, which is why the later null check
        // sees only what starts afterwards.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HakiCrashHandlerActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("com.android.haki.EXTRA_STACK_TRACE").contains("boom"));
        idle(1);
        // List equality means exactly one forward, of the same exception object.
        assertEquals(List.of(crash), previous);

        // The screen: feedback, then the details with a copy button.
        HakiCrashHandlerActivity screen = Robolectric.buildActivity(HakiCrashHandlerActivity.class, opened).setup().get();
        ((EditText) screen.findViewById(2131296625)).setText("it broke");
        screen.findViewById(2131297501).performClick();
        // The click opens the details, fetched as the most recently shown dialog.
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        String report = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(report.contains("User feedback: it broke") && report.contains("boom"));
        // The neutral button copies; the clipboard comparison below is what proves it.
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must equal the whole report shown, feedback included, not only the stack trace.
        assertEquals(report, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second crash within 3 s is a loop: no crash screen, straight to the previous handler.
        RuntimeException again = new IllegalStateException("again");
        // Only two idle(1) calls separate it from the first crash, keeping it inside the 3 s
        // window.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), again);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Both throwables reached the previous handler, in the order they were thrown.
        assertEquals(List.of(crash, again), previous);
        // Clears CrashHandler's static field, since static state outlives one test in the run.
        CrashHandler.defaultHandler = null;
    }
}
