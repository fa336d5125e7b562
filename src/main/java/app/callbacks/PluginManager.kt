/*
 * Keeps an activity and a main activity in delegated properties and gives them out only while they
 * are neither finishing nor destroyed. It also holds a synchronized list of lifecycle observers.
 * registerModule adds an observer, attaches it to the application and this manager, and sends
 * onSdkInitialized at once if initialized is already true.
 */
package app.callbacks

import app.analytics.Analytics
import android.app.Activity
import app.talralix.log.TimberTagDelegate
import timber.log.Timber
import java.util.Collections

object PluginManager {

    val log by TimberTagDelegate("HakiLifecycleOwner")

    @JvmField
    val activityRef = WeakContextReferenceDelegate<Activity>()

    @JvmField
    val mainActivityRef = WeakContextReferenceDelegate<Activity>()

    private var _activity: Activity? by activityRef
    private var _mainActivity: Activity? by mainActivityRef

    @JvmField
    val observers: MutableList<SessionLifecycleObserver> = Collections.synchronizedList(mutableListOf())

    @JvmField
    var initialized = false

    @JvmStatic
    fun getActivity(): Activity? {
        // The main activity wins whenever it is usable, so _activity is consulted only as a
        // fallback.
        val a = getMainActivity()
        if (a != null) return a
        return _activity?.takeIf { !it.isFinishing && !it.isDestroyed }
    }

    @JvmStatic
    fun getMainActivity(): Activity? {
        val a = _mainActivity
        return a?.takeIf { !it.isFinishing && !it.isDestroyed }
    }

    @JvmField
    val owner = ObserverDispatcher()

    fun registerModule(module: SessionLifecycleObserver) {
        Timber.d("Plugin new module: $module")
        observers += module
        module.onHandlerAttached(Analytics.application, this)
        // Modules registered before initialized becomes true get no onSdkInitialized call from
        // this method.
        if (initialized) {
            module.onSdkInitialized(Analytics.application)
        }
    }

}
