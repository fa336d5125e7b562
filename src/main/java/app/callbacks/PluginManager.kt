package app.callbacks

import analytics.Analytics
import android.app.Activity
import app.interop.ResultHandler
import app.talralix.log.TimberTagDelegate
import timber.log.Timber
import java.util.Collections

object PluginManager {

    private val log by TimberTagDelegate("HakiLifecycleOwner")

    private var _activity: Activity? by ResultHandler(27)
    private var _mainActivity: Activity? by ResultHandler(27)

    /**
     * The list is synchronized so registerModule can run from several threads.
     */
    private val modules: MutableList<FetchRequest> = Collections.synchronizedList(mutableListOf())

    var initialized = false

    /**
     * Prefers the main activity. Falls back to _activity only while it is neither finishing nor
     * destroyed, and otherwise returns null.
     */
    internal fun getActivity(): Activity? {
        val a = getMainActivity()
        if (a != null) return a
        return _activity?.takeIf { !it.isFinishing && !it.isDestroyed }
    }

    internal fun getMainActivity(): Activity? {
        val a = _mainActivity
        return a?.takeIf { !it.isFinishing && !it.isDestroyed }
    }

    val owner = ObserverDispatcher()

    /**
     * A module registered after initialization also gets onSdkInitialized right away, so late
     * modules still see that event.
     */
    fun registerModule(module: FetchRequest) {
        Timber.d("Plugin new module: $module")
        modules += module
        module.onHandlerAttached(Analytics.getInstance(), this)
        if (initialized) {
            module.onSdkInitialized(Analytics.getInstance())
        }
    }

}
