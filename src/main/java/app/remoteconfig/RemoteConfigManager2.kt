package app.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.android.gms.tasks.Tasks
import app.context.ContextHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object RemoteConfigManager2 {

    val logger: Timber.Tree
        get() = Timber.tag("RemoteManager")

    /**
     * Runs on first access to the object, so this setup happens once per process.
     */
    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        logger.i("Remote config \u0111ang kh\u1edfi t\u1ea1o... ")
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        // Settings are applied in the background. This call does not wait for them.
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                logger.i("Remote config fetchAndActivate: ${task.isSuccessful}")
                // Every registered key is copied into the preferences.
                sync(null)
            }
            .addOnFailureListener { e -> logger.e(e, "Remote config fetch failed") }
        val sdkInt = Build.VERSION.SDK_INT
        // Realtime updates are registered only from API 26. Older versions just log a warning.
        if (sdkInt >= 26) {
            logger.i("Android $sdkInt >= 26 (Oreo), \u0111\u0103ng k\u00fd realtime config updates")
            // Register the listener for realtime updates.
            remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(remoteConfig))
        } else {
            logger.w(
                "Android $sdkInt < 26 (Oreo), b\u1ecf qua realtime config updates \u0111\u1ec3 tr\u00e1nh NetworkOnMainThreadException"
            )
        }
    }

    /**
     * The "haki-remote-config" preferences that mirror the remote values; the Haki SDK must have
     * set its application context first.
     */
    @JvmField
    val lazyPreferences: Lazy<SharedPreferences> = lazy {
        ContextHolder.appContext().getSharedPreferences("haki-remote-config", Context.MODE_PRIVATE)
    }

    /**
     * Callbacks told the key of each value copied into the preferences.
     */
    @JvmField
    val pending = ArrayList<(String) -> Unit>()

    /**
     * Registered properties by key; only these keys are synced.
     */
    @JvmField
    val cache = LinkedHashMap<String, ConfigProperty<*>>()

    /**
     * Touching the object runs its setup (settings, first fetch, realtime listener) once.
     */
    @JvmStatic
    fun init(context: Context) {
        logger.d("Remote config ready for ${context.packageName}")
    }

    /**
     * Copies the remote values of the given keys (all registered keys for null) into the
     * preferences, off the caller's thread.
     */
    @JvmStatic
    fun sync(keys: Set<String>?) {
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = SyncRemoteConfigCoroutine(keys, null) as suspend CoroutineScope.() -> Unit)
    }
}
