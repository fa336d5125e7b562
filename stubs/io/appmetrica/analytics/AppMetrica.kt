/*
 * Stand-in for AppMetrica (io.appmetrica.analytics:analytics). The served package needs 16 more
 * AARs (Play Billing, Play services app-set and location clients, its own proto and network
 * modules) and activate() binds its own service process, which cannot run here. This keeps the
 * members the app calls and writes what would be reported to Logcat.
 */
package io.appmetrica.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log

class AppMetricaConfig private constructor(
    val apiKey: String,
    val locationTracking: Boolean,
    val anrMonitoring: Boolean,
    val crashReporting: Boolean,
    val nativeCrashReporting: Boolean,
    val logs: Boolean,
) {
    class Builder internal constructor(private val apiKey: String) {
        private var locationTracking = false
        private var anrMonitoring = false
        private var crashReporting = true
        private var nativeCrashReporting = true
        private var logs = false

        fun withLocationTracking(enabled: Boolean): Builder = apply { locationTracking = enabled }

        fun withAnrMonitoring(enabled: Boolean): Builder = apply { anrMonitoring = enabled }

        fun withCrashReporting(enabled: Boolean): Builder = apply { crashReporting = enabled }

        fun withNativeCrashReporting(enabled: Boolean): Builder = apply { nativeCrashReporting = enabled }

        fun withLogs(): Builder = apply { logs = true }

        fun build(): AppMetricaConfig =
            AppMetricaConfig(apiKey, locationTracking, anrMonitoring, crashReporting, nativeCrashReporting, logs)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}

object AppMetrica {
    private const val TAG = "AppMetrica"

    @Volatile
    private var config: AppMetricaConfig? = null

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
        Log.i(TAG, "activate")
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        Log.i(TAG, "activity auto tracking")
    }

    @JvmStatic
    fun reportAppOpen(activity: Activity) {
        Log.i(TAG, "app open ${activity.javaClass.simpleName}")
    }

    /** Ad revenue from an ad network's own revenue object (AdMob AdValue, AppLovin MaxAd, ...). */
    @JvmStatic
    fun reportExternalAdRevenue(vararg revenue: Any?) {
        Log.i(TAG, "ad revenue ${revenue.joinToString()}")
    }

    @JvmStatic
    fun reportEvent(name: String, attributes: Map<String, Any?>?) {
        Log.i(TAG, "$name $attributes")
    }
}
