/*
 * Uncaught-exception handler for the whole process that decides whether to show a crash screen
 * activity or pass the exception to the saved previous handler; it also implements the observer
 * callbacks. Most observer callbacks only forward their arguments to EventChecks. The activity
 * created, started and stopped callbacks instead update the static fields that uncaughtException
 * reads. uncaughtException needs application to be set and stores a crash timestamp in shared
 * preferences to stop crash loops. It then checks the process name and the cause chain, and only
 * when every check passes does it launch the crash activity with the stack trace and later hand
 * off to defaultHandler.
 */
package app.crash;

import app.ads2.AdSession;
import app.callbacks.EventChecks;
import app.callbacks.PluginManager;
import app.callbacks.SessionLifecycleObserver;
import app.placement.AdPlacement;

import ads.AdApplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.haki.system.HakiCrashHandlerActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.text.StringsKt;

public final class CrashHandler implements Thread.UncaughtExceptionHandler, SessionLifecycleObserver {
    /**
     * Must be set before a crash for uncaughtException to do more than delegate; it is the context
     * for the preferences and for starting the crash activity.
     */
    public static Application application;
    /**
     * Wall-clock millis of the last creation of any activity other than the crash activity;
     * uncaughtException compares it with now minus 500 ms.
     */
    public static long lastActivityTime;
    /**
     * Starts at 0, goes up on every activity start and down on every stop, so it counts the
     * activities currently started.
     */
    public static int startedActivityCount;
    /**
     * Shared instance; all state is in static fields, so every instance would see the same
     * counters and handler.
     */
    public static final CrashHandler INSTANCE = new CrashHandler();
    // true while no activity is in the started state
    public static boolean inForeground = true;
    /**
     * Receives the exception whenever the crash screen is skipped, and after a 500 ms delay when
     * it is shown; if null, those paths just return.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler = null;

    @Override // app.callbacks.SessionLifecycleObserver
    public void onSessionStarted(AdSession session) {
        EventChecks.checkSessionStarted(session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onHandlerAttached(AdApplication adApplication, PluginManager pluginManager) {
        EventChecks.checkEventHandler(adApplication, pluginManager);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onEventRecorded(String eventName, Throwable th, Bundle bundle) {
        EventChecks.checkEventNameAndBundle(eventName, bundle);
    }

    /**
     * Does nothing; unlike the neighbouring callbacks it forwards nothing to EventChecks.
     */
    @Override // app.callbacks.SessionLifecycleObserver
    public void onLogged(String str, Throwable th, Bundle bundle) {
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onSessionCreated(AdSession session) {
        EventChecks.checkSessionCreated(session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onSdkInitialized(Application sdkApplication) {
        EventChecks.checkApplication(sdkApplication);
    }

    /**
     * Also empty, with no EventChecks call, unlike the other session callbacks.
     */
    @Override // app.callbacks.SessionLifecycleObserver
    public void onSessionClosed(AdSession session) {
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onSessionPaused(AdSession session) {
        EventChecks.checkSessionPaused(session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onSessionResumed(AdSession session) {
        EventChecks.checkSessionResumed(session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onSessionStopped(AdSession session) {
        EventChecks.checkSessionStopped(session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onPlacementClosed(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementClosed(placement, session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onPlacementRequested(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementRequested(placement, session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onPlacementShown(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementShown(placement, session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onPlacementCompleted(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementCompleted(placement, session);
    }

    @Override // app.callbacks.SessionLifecycleObserver
    public void onPlacementFailed(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementFailed(placement, session);
    }

    /**
     * Has no override marker, but forwards to EventChecks the same way as the other placement
     * callbacks.
     */
    public void onPlacementClicked(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementClicked(placement, session);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The crash activity is excluded so that its own creation after a crash does not count as
        // recent activity in the 500 ms check in uncaughtException.
        if (!activity.getClass().equals(HakiCrashHandlerActivity.class)) {
            lastActivityTime = new Date().getTime();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        EventChecks.checkActivityDestroyed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        EventChecks.checkActivityPaused(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostCreated(Activity activity, Bundle bundle) {
        EventChecks.checkActivityPostCreated(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostDestroyed(Activity activity) {
        EventChecks.checkActivityPostDestroyed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostPaused(Activity activity) {
        EventChecks.checkActivityPostPaused(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostResumed(Activity activity) {
        EventChecks.checkActivityPostResumed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivityPostSaveInstanceState(activity, outState);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostStarted(Activity activity) {
        EventChecks.checkActivityPostStarted(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPostStopped(Activity activity) {
        EventChecks.checkActivityPostStopped(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        EventChecks.checkActivityPreCreated(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreDestroyed(Activity activity) {
        EventChecks.checkActivityPreDestroyed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPrePaused(Activity activity) {
        EventChecks.checkActivityPrePaused(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreResumed(Activity activity) {
        EventChecks.checkActivityPreResumed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivityPreSaveInstanceState(activity, outState);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreStarted(Activity activity) {
        EventChecks.checkActivityPreStarted(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreStopped(Activity activity) {
        EventChecks.checkActivityPreStopped(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        EventChecks.checkActivityResumed(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        EventChecks.checkActivitySaveInstanceState(activity, bundle);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        // inForeground is recomputed from the counter on each start: going from 0 to 1 started
        // activity makes it false.
        startedActivityCount++;
        inForeground = startedActivityCount == 0;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        // When the last stop brings the count back to 0, inForeground becomes true again.
        startedActivityCount--;
        inForeground = startedActivityCount == 0;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Both lifecycle-event callbacks only forward the owner or activity and the event to
        // EventChecks.
        EventChecks.checkAppLifecycleEvent(lifecycleOwner, event);
    }

    @Override
    public void onActivityLifecycleEvent(Activity activity, Lifecycle.Event event) {
        EventChecks.checkActivityLifecycleEvent(activity, event);
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Without an application context neither the preferences nor the crash activity can be
        // reached, so the exception goes straight to defaultHandler.
        if (application == null) {
            Log.e("HakiUncaughtExceptionHandler", "Application is null, cannot proceed.");
            Thread.UncaughtExceptionHandler handler = defaultHandler;
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
                return;
            }
            return;
        }
        Context context = application;
        SharedPreferences sharedPreferences = context.getSharedPreferences("HAKI_CRASH_HANDLER", 0);
        // The value is -1 when no crash is stored; time minus -1 is then about the current epoch
        // millis, far above 3000, so a first crash is never treated as recent.
        long lastCrashTime = sharedPreferences.getLong("LAST_CRASH_TIMESTAMP", -1L);
        long time = new Date().getTime();
        boolean crashedRecently = false;
        // Recent means at most 3000 ms ago and not later than now. For example, a stored 10,000
        // and now 12,500 gives 2,500 < 3000, so it is recent. A stamp later than now fails the
        // first test and is not recent.
        if (lastCrashTime <= time && time - lastCrashTime < 3000) {
            crashedRecently = true;
        }
        // A second crash within 3 s, such as the restarted app crashing again at once, skips the
        // crash screen so the screen and the app cannot keep relaunching each other.
        if (crashedRecently) {
            Log.e("HakiUncaughtExceptionHandler", "App đã crash gần đây, không khởi chạy error activity để tránh vòng lặp. Kiểm tra xem app có crash ngay từ khởi tạo hay không?", throwable);
            Log.i("HakiUncaughtExceptionHandler", "Su dung: " + defaultHandler + " -> " + thread);
            Thread.UncaughtExceptionHandler handler = defaultHandler;
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
                return;
            }
            return;
        }
        Context appContext = application;
        SharedPreferences crashPreferences = appContext.getSharedPreferences("HAKI_CRASH_HANDLER", 0);
        // commit writes synchronously, so the stamp is stored before this method hands the
        // exception on. It is written before the checks below, so crashes that later skip the
        // screen still refresh the 3 s window.
        crashPreferences.edit().putLong("LAST_CRASH_TIMESTAMP", new Date().getTime()).commit();
        String processName = null;
        try {
            // The first line of /proc/self/cmdline is taken as the process name; an IOException
            // leaves processName null, and the name check below is then skipped.
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/self/cmdline"));
            String line;
            try {
                line = StringsKt.trim((CharSequence) bufferedReader.readLine()).toString();
            } catch (Throwable e) {
                // Closes the reader while keeping the original exception and rethrows it; only an
                // IOException is swallowed by the outer catch.
                CloseableKt.closeFinally(bufferedReader, e);
                throw e;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            processName = line;
        } catch (IOException unused) {
        }
        // A crash in a process whose name contains this suffix gets no further crash screen; it
        // goes to defaultHandler.
        if (processName != null && StringsKt.contains(processName, ":haki_activity_crash_handler_process", false)) {
            Log.e("HakiUncaughtExceptionHandler", "Stack trace có dấu hiệu xung đột, không khởi chạy custom activity!", throwable);
            Thread.UncaughtExceptionHandler handler = defaultHandler;
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
                return;
            }
            return;
        }
        // Walks the cause chain starting at the thrown exception and scans every stack frame at
        // each level. The loop ends only when getCause returns null or a bind frame is found.
        Throwable cause = throwable;
        while (true) {
            if (cause == null) {
                long now = new Date().getTime();
                // With no activity started and the last creation over 500 ms ago, the screen is
                // skipped. For example, lastActivityTime 10,000 and now 10,600 gives 10,000 <
                // 10,100, so the exception is delegated; at now 10,400 the screen is shown. While
                // any activity is started, inForeground is false and the screen is shown.
                if (inForeground && lastActivityTime < now - 500) {
                    Thread.UncaughtExceptionHandler handler = defaultHandler;
                    if (handler != null) {
                        handler.uncaughtException(thread, throwable);
                        return;
                    }
                    return;
                }
                // The trace travels as an intent extra under com.android.haki.EXTRA_STACK_TRACE,
                // which the click listener reads back for its reports.
                Intent intent = new Intent(application, HakiCrashHandlerActivity.class);
                StringWriter stringWriter = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stringWriter));
                String stackTrace = stringWriter.toString();
                // A trace over 131,071 chars is cut to 131,047 chars and given the 24-char marker,
                // so the result is exactly 131,071 chars and the extra stays bounded.
                if (stackTrace.length() > 131071) {
                    String truncated = stackTrace.substring(0, 131047);
                    stackTrace = truncated.concat(" [stack trace too large]");
                }
                intent.putExtra("com.android.haki.EXTRA_STACK_TRACE", stackTrace);
                intent.setFlags(268468224);
                Context startContext = application;
                if (startContext != null) {
                    startContext.startActivity(intent);
                }
                // A crash on the main thread has stopped its looper, so the wait and the hand-off
                // to the previous handler happen directly on this thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException ignored) {
                    }
                    Thread.UncaughtExceptionHandler handler = defaultHandler;
                    if (handler != null) {
                        handler.uncaughtException(thread, throwable);
                    }
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The previous handler ends this process; the crash screen runs in its own.
                    Thread.UncaughtExceptionHandler handler = defaultHandler;
                    if (handler != null) {
                        handler.uncaughtException(thread, throwable);
                    }
                }, 500L);
                return;
            }
            // Iterator over the frames of the current level of the cause chain.
            Iterator stackIterator = ArrayIteratorKt.iterator(cause.getStackTrace());
            while (true) {
                if (stackIterator.hasNext()) {
                    StackTraceElement stackTraceElement = (StackTraceElement) stackIterator.next();
                    // A match at any level of the chain, not just in the top exception, sends the
                    // exception to defaultHandler without the crash screen.
                    if ("android.app.ActivityThread".equals(stackTraceElement.getClassName()) && "handleBindApplication".equals(stackTraceElement.getMethodName())) {
                        // Crash happened while the application was being bound
                        Log.e("HakiUncaughtExceptionHandler", "Stack trace có dấu hiệu xung đột, không khởi chạy custom activity!", throwable);
                        Thread.UncaughtExceptionHandler handler = defaultHandler;
                        if (handler != null) {
                            handler.uncaughtException(thread, throwable);
                            return;
                        }
                        return;
                    }
                } else {
                    break;
                }
            }
            // Moves one level down the chain; a null cause leads to the launch branch above on the
            // next pass.
            cause = cause.getCause();
        }
    }
}
