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

import com.norletor.phonekeyboard.presentation.MainActivity;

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
 * Run: mvn -q test -Dtest=StartApp (-Dstart.seconds=N, default 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * What a device's ActivityThread does at process start: the manifest's content providers. The
     * setting apiBaseUrl first points the content server at this machine (-Dapi.base.url).
     */
    @SuppressWarnings("unchecked")
    static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.norletor.phonekeyboard", Context.MODE_PRIVATE).edit()
                .putString("apiBaseUrl", System.getProperty("api.base.url", "http://127.0.0.1:3000/")).commit();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    @Test
    public void start() throws Exception {
        installProviders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        String[] shown = {null};
        // Each destination is printed as it is reached; the window is pictured just before the
        // next one replaces it, so every screen on the way gets its target/start-<name>.png.
        activity.navController().addOnDestinationChangedListener((nav, destination, arguments) -> {
            if (shown[0] != null) picture(activity, "target/start-" + shown[0] + ".png");
            shown[0] = activity.getResources().getResourceEntryName(destination.getId());
            System.out.println("destination: " + shown[0]);
        });
        controller.start().postCreate(null).resume().visible();
        long seconds = Long.getLong("start.seconds", 10);
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        picture(activity, "target/start-" + shown[0] + ".png");
        System.out.println("window: " + picture(activity, "target/start.png"));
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
