package com.norletor.phonekeyboard;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norletor.phonekeyboard.presentation.MainActivity;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;
import contentserver.ContentServer;
import com.norletor.phonekeyboard.utils.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, from the manifest's application and launcher activity, lets
 * the main looper run, prints each navigation destination it reaches and writes a PNG of the
 * window at each one (target/start-<destination>.png) and at the end (target/start.png).
 * Run: mvn -q test -Dtest=StartApp (-Dstart.seconds=N, default 10). -Dstart.steps then acts as
 * the user, one comma-separated step after another, each pictured (target/start-stepN.png): a view
 * id name taps that view, name/N taps item N of that list, name=N swipes that pager to page N,
 * restart starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * What a device's ActivityThread does at process start: the manifest's content providers. The
     * setting apiBaseUrl first points the content hosts at the stand-in content server, started on
     * this machine (or at -Dapi.base.url).
     */
    @SuppressWarnings("unchecked")
    public static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric keeps static state between the tests of one run, so the Preferences object
        // may still hold the previous test's SharedPreferences and the keyboard its theme: start
        // them as on a fresh install.
        Preferences.INSTANCE.getSharedPref().edit().clear()
                .putString("apiBaseUrl", System.getProperty("api.base.url", contentServer().baseUrl())).commit();
        KeyboardIMEV2.Companion.setCurrentKeyboardModel(Preferences.INSTANCE.getCurrentKeyboardModel());
        // A fresh process has no crash handler yet: the SDK's start installs it on this application.
        Thread.setDefaultUncaughtExceptionHandler(null);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * A fresh process for the SDK's start: Robolectric keeps androidx.startup's and WorkManager's
     * instances and the SDK's registries between tests, and with them the first test's start.
     */
    public static void freshStartup() throws Exception {
        java.lang.reflect.Field startup = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        java.lang.reflect.Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        workManager.setAccessible(true);
        workManager.set(null, null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        ads.AdRequestBuilder.initialized = false;
        app.callbacks.PluginManager.observers.clear();
        app.analytics.EventLogger.listeners.clear();
    }

    /**
     * Sets a static final field (a folder fixed when its class first loaded, in an earlier test's
     * files folder, which the FileProvider refuses) as a fresh process would have it.
     */
    public static void setConstant(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }

    private static ContentServer contentServer;

    /** The stand-in content server (stubs/contentserver), started once on a free local port. */
    public static synchronized ContentServer contentServer() throws Exception {
        if (contentServer == null) contentServer = ContentServer.start();
        return contentServer;
    }

    @Test
    public void start() throws Exception {
        installProviders();
        MainActivity activity = launch();
        run(Long.getLong("start.seconds", 10));
        // -Dstart.steps: what the user does next, in order, each step then given two seconds.
        String[] steps = System.getProperty("start.steps", "").split(",");
        for (int n = 0; n < steps.length; n++) {
            String step = steps[n].trim();
            if (step.isEmpty()) continue;
            if (step.equals("restart")) {
                activity.finish();
                activity = launch();
            } else {
                String[] parts = step.split("[/=]");
                View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
                if (view == null) throw new IllegalStateException("step " + step + ": no view " + parts[0] + " on screen");
                if (step.contains("/")) {
                    ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(parts[1])).itemView.performClick();
                } else if (step.contains("=")) {
                    ((ViewPager2) view).setCurrentItem(Integer.parseInt(parts[1]));
                } else {
                    view.performClick();
                }
            }
            run(2);
            System.out.println("step " + step + ": " + picture(activity, "target/start-step" + (n + 1) + ".png"));
        }
        picture(activity, "target/start-" + shown + ".png");
        System.out.println("window: " + picture(activity, "target/start.png"));
    }

    /** The destination shown last. */
    static String shown;

    /**
     * Starts the launcher activity. Each destination is printed as it is reached; the window is
     * pictured just before the next one replaces it, so every screen on the way gets its
     * target/start-<name>.png.
     */
    static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        activity.navController().addOnDestinationChangedListener((nav, destination, arguments) -> {
            if (shown != null) picture(activity, "target/start-" + shown + ".png");
            shown = activity.getResources().getResourceEntryName(destination.getId());
            System.out.println("destination: " + shown);
        });
        controller.start().postCreate(null).resume().visible();
        return activity;
    }

    /** A later start of the app (onboarding done) on a fresh install's settings, run for 5 s. */
    public static MainActivity later() throws Exception {
        return laterApp().get();
    }

    /** The same start, as its controller, for a test that recreates the activity. */
    public static ActivityController<MainActivity> laterApp() throws Exception {
        installProviders();
        Preferences.INSTANCE.setHideOnboarding(true);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        run(5);
        return app;
    }

    /** A coroutine's uncaught exception fails the run where it happens. */
    public static void failOnCrash() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        });
    }

    /** Runs the main looper, giving the IO threads real time, until the condition holds (at most 10 s). */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            run(1);
            Thread.sleep(100);
        }
    }

    /** Lets the main looper run for the given seconds. */
    public static void run(long seconds) {
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Draws the activity's window, laid out at the display's size, into a PNG file. */
    static String picture(Activity activity, String path) {
        View root = activity.getWindow().getDecorView().getRootView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(path);
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return png.getAbsolutePath();
    }
}
