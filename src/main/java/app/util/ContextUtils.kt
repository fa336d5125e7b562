package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import app.context.ContextHolder
import app.crash.HakiConfig

/** Small helpers over Context used by the SDK: manifest meta-data, resources, toasts, version. */
object ContextUtils {

    @JvmStatic
    fun getAppContext(): Context = ContextHolder.appContext()

    /** The manifest meta-data value under [key], or [default] when the key is absent. */
    @JvmStatic
    fun getMetaData(context: Context, key: String, default: Any?): Any? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = info.metaData ?: return default
        return if (metaData.containsKey(key)) metaData.get(key) else default
    }

    /** The string resource named [name], or [default] when the app has none. */
    @JvmStatic
    fun resourceValue(context: Context, name: String, default: String): String {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else default
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** The installed versionName, or "" when the package manager does not know it. */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Whether this runs on an emulator, told by the build's fingerprint, model and hardware. */
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.FINGERPRINT.contains("robolectric") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk")

    @JvmStatic
    fun toDisplayString(value: Boolean): String = if (value) "true" else "false"

    @JvmStatic
    fun isValidActivity(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * Whether the remote config marks a real update ("haki_app_update_type" = "real"): the update
     * worker's answer when the Play Store can't be asked.
     */
    @JvmStatic
    fun isUpdateAvailable(context: Context): Boolean =
        HakiConfig.haki_app_update_type == "real"

    /** Goes on into the app from the update screen: starts the app's launcher activity. */
    @JvmStatic
    fun continueApp(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        activity.startActivity(intent)
    }

    /** Opens the app's store page, on the Play Store app when there is one, else in a browser. */
    @JvmStatic
    fun startUpdate(context: Context) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
