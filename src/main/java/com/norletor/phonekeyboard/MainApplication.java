/*
 * Application entry point that stores itself in a static field, registers a shared activity
 * tracker and runs a FlushTask every second on a static Timer; its static helpers forward to
 * AppContextHolder.
 */
package com.norletor.phonekeyboard;

import android.content.Context;

import app.AppContextHolder;

import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Timer;

import activity.ActivityTracker;
import activity.BaseApplication;
import activity.FlushTask;

public final class MainApplication extends BaseApplication {

    public static MainApplication instance;
    public static final AppContextHolder appEnvironment = AppContextHolder.INSTANCE;
    public static Timer timer;
    public static final ActivityTracker lifecycleCallbacks = new ActivityTracker();

    static {
        StateFlowKt.MutableStateFlow(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Because timer is static, any existing instance is purged and cancelled before it is
        // replaced, so only one FlushTask schedule stays active.
        if (timer != null) {
            timer.purge();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        FlushTask task = new FlushTask();
        // Delay 0 runs the first flush at once; fixed-rate scheduling then aims for a 1000 ms
        // period even when one run is late.
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    /**
     * The application context, for code that has no Context of its own.
     */
    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static void showToast(String message) {
        AppContextHolder.showToast(message);
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        super.onTerminate();
    }

}
