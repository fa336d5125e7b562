/*
 * Click handler for the crash screen's buttons, chosen by an action code. Code 0 logs analytics
 * events, including any user feedback and the stack trace taken from the activity's intent. It
 * then restarts the app through its launcher activity and ends the current process. Every other
 * code builds a text report of build, device, OS, feedback and stack trace and shows it in a
 * dialog whose Copy button uses CopyErrorListener.
 */
package app.crash;


import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.haki.system.HakiCrashHandlerActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.text.StringsKt;

public final class CrashHandlerClickListener implements View.OnClickListener {
    public final HakiCrashHandlerActivity activity;
    /**
     * 0 selects restart; any other value opens the details dialog.
     */
    public final int action;

    public CrashHandlerClickListener(HakiCrashHandlerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                HakiCrashHandlerActivity hakiCrashHandlerActivity = this.activity;
                // Feedback is sent only when the user typed non-blank text. The value is cut to
                // 1000 chars by take, so feedback plus a long trace is shortened, not dropped.
                if (!StringsKt.isBlank(hakiCrashHandlerActivity.message)) {
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(hakiCrashHandlerActivity);
                    Bundle bundle = new Bundle();
                    String feedback = hakiCrashHandlerActivity.message;
                    Intent intent = hakiCrashHandlerActivity.getIntent();
                    bundle.putString("page_location", StringsKt.take(feedback + ", error:" + intent.getStringExtra("com.android.haki.EXTRA_STACK_TRACE"), 1000));
                    analytics.logEvent("user_crash_report", bundle);
                }
                FirebaseAnalytics.getInstance(hakiCrashHandlerActivity).logEvent("scCrashHandler_Restart_CLICK", new Bundle());
                FirebaseAnalytics screenAnalytics = FirebaseAnalytics.getInstance(hakiCrashHandlerActivity);
                Bundle screenBundle = new Bundle();
                screenBundle.putString("screen_name", "scCrashHandler");
                screenBundle.putString("screen_class", "scCrashHandler_Restart_CLICK");
                screenAnalytics.logEvent("screen_view", screenBundle);
                // The launcher component is resolved to a Class so that an explicit intent can be
                // built. If there is no launch intent, no component, or the class cannot be
                // loaded, cls stays null.
                Intent launchIntentForPackage = hakiCrashHandlerActivity.getPackageManager().getLaunchIntentForPackage(hakiCrashHandlerActivity.getPackageName());
                Class<?> cls = null;
                if (launchIntentForPackage != null && launchIntentForPackage.getComponent() != null) {
                    try {
                        ComponentName component = launchIntentForPackage.getComponent();
                        cls = Class.forName(component.getClassName());
                    } catch (ClassNotFoundException e) {
                        Log.e(hakiCrashHandlerActivity.logTag, "Lỗi khi xác định lớp restart activity qua getLaunchIntentForPackage, chi tiết sau:", e);
                    }
                }
                // Without a class the intent has no component, so both checks below fail and
                // nothing is started, but the process is still ended.
                Intent restartIntent = cls != null ? new Intent(hakiCrashHandlerActivity, cls) : new Intent();
                restartIntent.addFlags(270565376);
                if (restartIntent.getComponent() != null) {
                    restartIntent.setAction("android.intent.action.MAIN");
                    restartIntent.addCategory("android.intent.category.LAUNCHER");
                }
                if (restartIntent.getComponent() != null) {
                    hakiCrashHandlerActivity.startActivity(restartIntent);
                }
                // The activity is finished first and the process is then killed by pid. The throw
                // after System.exit runs only if exit returns, and it also keeps case 0 from
                // falling into default.
                hakiCrashHandlerActivity.finish();
                Process.killProcess(Process.myPid());
                System.exit(10);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            default:
                HakiCrashHandlerActivity detailsActivity = this.activity;
                Intent crashIntent = detailsActivity.getIntent();
                Date date = new Date();
                Locale locale = Locale.US;
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                long buildTime = 0;
                try {
                    // The timestamp of the classes.dex entry in the installed APK is used as the
                    // build time. Any failure, including a missing entry that makes getTime throw,
                    // leaves 0.
                    String sourceDir = detailsActivity.getPackageManager().getApplicationInfo(detailsActivity.getPackageName(), 0).sourceDir;
                    ZipFile zipFile = new ZipFile(sourceDir);
                    ZipEntry entry = zipFile.getEntry("classes.dex");
                    buildTime = entry.getTime();
                    zipFile.close();
                } catch (Exception e) {
                    buildTime = 0L;
                }
                // Times at or below this threshold, including the 0 fallback, leave buildDate
                // null, so the Build date line is left out.
                String buildDate = buildTime > 631152000000L ? simpleDateFormat.format(new Date(buildTime)) : null;
                String manufacturer = Build.MANUFACTURER;
                String device = Build.MODEL;
                // Case-insensitive prefix test to avoid repeating the maker: with maker Foo, model
                // foo 2 stays as it is, while model Bar 2 becomes Foo Bar 2.
                if (!StringsKt.startsWith(device, manufacturer, true)) {
                    device = manufacturer + " " + device;
                }
                PackageInfo packageInfo;
                try {
                    // API 28 and up pass a different flag value; only versionName is read from the
                    // result.
                    packageInfo = Build.VERSION.SDK_INT >= 28 ? detailsActivity.getPackageManager().getPackageInfo(detailsActivity.getPackageName(), 134217728) : detailsActivity.getPackageManager().getPackageInfo(detailsActivity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // Rethrown unchecked through sneakyThrow. Writing throw lets the compiler
                    // treat packageInfo as assigned afterwards.
                    throw sneakyThrow(e);
                }
                String buildVersion = "Build version: " + packageInfo.versionName + " \n";
                // The report runs in this order: Build version, optional Build date, Current date,
                // Device, OS version with SDK level, optional User feedback, then the stack trace
                // from the intent. Each line ends with a space and a newline.
                StringBuilder dateBuilder = new StringBuilder().append(buildDate != null ? buildVersion + "Build date: " + buildDate + " \n" : buildVersion).append("Current date: ");
                dateBuilder.append(simpleDateFormat.format(date));
                dateBuilder.append(" \n");
                String deviceInfo = dateBuilder.toString() + "Device: " + device + " \n";
                StringBuilder osBuilder = new StringBuilder().append(deviceInfo).append("OS version: Android ");
                osBuilder.append(Build.VERSION.RELEASE);
                osBuilder.append(" (SDK ");
                osBuilder.append(Build.VERSION.SDK_INT);
                osBuilder.append(") \n \n");
                StringBuilder reportBuilder = new StringBuilder((!StringsKt.isBlank(detailsActivity.message) ? osBuilder.toString() + "User feedback: " + detailsActivity.message + " \n \n" : osBuilder.toString()) + "Stack trace:  \n");
                reportBuilder.append(crashIntent.getStringExtra("com.android.haki.EXTRA_STACK_TRACE"));
                String details = reportBuilder.toString();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(detailsActivity);
                dialogBuilder.setTitle("Error details");
                dialogBuilder.setMessage(details);
                // Close has no listener, so it only dismisses the dialog; Copy receives the
                // finished report text.
                dialogBuilder.setPositiveButton("Close", null);
                CopyErrorListener copyErrorListener = new CopyErrorListener(detailsActivity, details);
                dialogBuilder.setNeutralButton("Copy", copyErrorListener);
                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                // The message view is looked up after show so that it exists. Its text size is 8
                // times densityDpi/160, so a 480 dpi screen gives 24.
                TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(0, 8 * (Resources.getSystem().getDisplayMetrics().densityDpi / 160.0f));
                    return;
                }
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the checked exception is
        // thrown as it is without a throws clause. The RuntimeException return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
