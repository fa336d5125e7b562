package app.ads3

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import ads.AdRequestBuilder
import ads.DebugPageBuilder
import app.ads.ActionDispatcher
import app.ads2.AdRequest2
import app.ads2.FullscreenAd
import app.callbacks.PluginManager
import app.callbacks.SessionLifecycleObserver
import app.talralix.log.TimberTagDelegate
import com.android.haki.ads.base.AdType
import com.android.haki.system.HakiCrashHandlerActivity
import com.android.haki.update.HakiAppUpdateActivity
import timber.log.Timber

/**
 * Shows an app-open ad each time the app comes back to the foreground, unless [skipNext] is set
 * (the app itself sent the user away, e.g. to pick a photo), consent does not allow ads, a
 * fullscreen ad is already up, or the current screen is excluded.
 */
class AppOpenManager(private val sdkManager: SdkManager) : SessionLifecycleObserver {

    val log: Timber.Tree by TimberTagDelegate("HakiAppOpenManager")

    /** When true, the next return to the foreground shows nothing and clears the flag. */
    @Volatile
    var skipNext = false

    private val excludedIds = HashSet<Int>()

    /** Applied to every app-open request: the loading dialog is shown while it waits. */
    @JvmField
    val requestConfigurator: (AdRequest2) -> Any? = DebugPageBuilder(6)

    private val ad by lazy { AdRequestBuilder.build("scAppOpen_RESUME", AdType.APP_OPEN) }

    /** No app-open ad over the navigation destination with this id. */
    fun excludeId(id: Int) {
        excludedIds.add(id)
    }

    fun getActivity(): Activity? = PluginManager.getActivity()

    override fun onStateChanged(appSource: LifecycleOwner, appEvent: Lifecycle.Event) {
        if (appEvent != Lifecycle.Event.ON_START) return
        if (skipNext) {
            log.i("Bỏ qua app open lần này")
            skipNext = false
            return
        }
        val activity = getActivity() ?: return
        if (!sdkManager.canRequestAds || FullscreenAd.isShowing.get()) return
        if (activity is HakiCrashHandlerActivity || activity is HakiAppUpdateActivity) return
        if (isExcluded(activity)) return
        ActionDispatcher(3, ad, this).invoke(Unit)
    }

    private fun isExcluded(activity: Activity): Boolean {
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment as? NavHostFragment
            ?: return false
        val destination = host.navController.currentDestination?.id ?: return false
        return destination in excludedIds
    }
}
