package app.remoteconfig

import D.p_2
import V5.v0_2
import android.os.Build
import callbacks.FetchFailureListener
import com.google.android.gms.tasks.Tasks
import config.ConfigSettingsBlock
import listeners.FetchCompleteListener
import logging.LogDelegate
import n1.V_2
import timber.log.Timber

object RemoteConfigManager2 {

    val log: Timber.Tree by LogDelegate("RemoteManager")

    /**
     * Runs on first access to the object, so this setup happens once per process.
     */
    init {
        val remoteConfig = v0_2.t()
        log.i("Remote config \u0111ang kh\u1edfi t\u1ea1o... ")
        val settingsBlock = ConfigSettingsBlock(17)
        val settingsBuilder = a7.e_2()
        settingsBlock.invoke(settingsBuilder)
        val settings = p_2(settingsBuilder, 0)
        val applySettings = V_2(6, remoteConfig, settings)
        // Settings are applied on the executor remoteConfig.c. This call does not wait for them.
        Tasks.call(remoteConfig.c, applySettings)
        remoteConfig.b()
            .addOnCompleteListener(FetchCompleteListener())
            .addOnFailureListener(FetchFailureListener(22))
        val sdkInt = Build.VERSION.SDK_INT
        // Realtime updates are registered only from API 26. Older versions just log a warning.
        if (sdkInt >= 26) {
            log.i("Android $sdkInt >= 26 (Oreo), \u0111\u0103ng k\u00fd realtime config updates")
            val updateHandler = ConfigUpdateHandler(remoteConfig)
            val realtimeHandler = remoteConfig.i
            // Register the listener for realtime updates.
            synchronized(realtimeHandler) {
                @Suppress("UNCHECKED_CAST")
                (realtimeHandler.b as MutableSet<Any?>).add(updateHandler)
                realtimeHandler.b()
            }
        } else {
            log.w(
                "Android $sdkInt < 26 (Oreo), b\u1ecf qua realtime config updates \u0111\u1ec3 tr\u00e1nh NetworkOnMainThreadException"
            )
        }
    }

    @JvmField
    val configDefaults = lazy(LazyConfigInitializer(0))

    @JvmField
    val observers = ArrayList<Any?>()

    @JvmField
    val cachedValues = LinkedHashMap<Any?, Any?>()
}
