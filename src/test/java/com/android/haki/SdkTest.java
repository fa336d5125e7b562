package com.android.haki;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.ads2.FullscreenAd;
import app.ads4.FrequencyInterceptor;
import com.google.android.gms.ads.TestAds;
import com.norletor.phonekeyboard.StartApp;
import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.utils.Preferences;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The SDK keeps its state in static objects, which outlive one Robolectric test: each test starts
 * the SDK afresh on its own application, with ads unfilled unless the test fills them.
 */
abstract class SdkTest {
    Application app;
    MainActivity activity;
    ActivityController<MainActivity> controller;

    @Before
    public void freshSdk() throws Exception {
        // A fresh process: androidx.startup and WorkManager start again on this test's application.
        StartApp.freshStartup();
        // ProcessLifecycleOwner still counts earlier tests' activities, which were never stopped.
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ((LifecycleRegistry) process.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        set(process, "startedCounter", 0);
        set(process, "resumedCounter", 0);
        set(process, "pauseSent", true);
        set(process, "stopSent", true);
        FrequencyInterceptor.Companion.setLastShownTime(0L);
        leaveNoAdOnScreen();
        app = RuntimeEnvironment.getApplication();
    }

    static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @After
    public void leaveNoAdOnScreen() {
        TestAds.setFill(false);
        TestAds.setShowing(null);
        FullscreenAd.isShowing.unlock();
    }

    void idle(int seconds) {
        StartApp.run(seconds);
    }

    /** The SDK's and the app's start, then the launcher activity, as having seen onboarding or not. */
    MainActivity start(boolean onboardingSeen) throws Exception {
        StartApp.installProviders();
        Preferences.INSTANCE.setHideOnboarding(onboardingSeen);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(5);
        return activity;
    }

    int destination() {
        return activity.navController().getCurrentDestination().getId();
    }
}
