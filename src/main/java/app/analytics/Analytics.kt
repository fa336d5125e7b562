package app.analytics

import ads.AdApplication
import ads.AdRequestBuilder
import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.callbacks.PluginManager
import app.context.ContextHolder
import app.crash.HakiConfig
import app.placement.AdPlacementBuilder
import com.android.haki.ads.base.AdType
import loader.AdLoader

/**
 * The app's analytics and placement facade. logEvent records an event under [name] with the
 * parameters [params] adds, then runs the placement of the same name: with an [adType] its ad is
 * shown (fullscreen over the current activity), and [callback] always gets the finished session.
 * A rewarded placement's reward is in AdSession.result, set only by the network's earned-reward
 * callback.
 */
object Analytics {

    /** The application; HakiInitializer or AdApplication.onCreate must have run. */
    @JvmStatic
    val application: AdApplication
        get() = HakiConfig.requireContext()

    @JvmStatic
    val context: Context
        get() = ContextHolder.appContext()

    /** The activity in front, or null when none is started. */
    @JvmStatic
    fun currentActivity(): Activity? = PluginManager.getActivity()

    @JvmStatic
    @JvmOverloads
    fun logEvent(
        name: String,
        adType: AdType? = null,
        request: AdRequest2 = AdRequest2(),
        params: AdPlacementBuilder.() -> Any? = {},
        callback: (AdSession) -> Any? = {},
    ) {
        showAd(currentActivity(), name, adType, request, params, callback)
    }

    /** logEvent with the activity to show in given by the caller. */
    @JvmStatic
    fun showAd(
        activity: Activity?,
        name: String,
        adType: AdType?,
        request: AdRequest2,
        params: AdPlacementBuilder.() -> Any?,
        callback: (AdSession) -> Any?,
    ) {
        val builder = AdPlacementBuilder()
        builder.params()
        EventLogger.logEvent(name, null, builder.bundle)
        request.callback = params
        AdLoader.showAd(AdRequestBuilder.build(name, adType ?: AdType.EMPTY), activity, request, callback)
    }

    /** A screen view; [placementId] names the placement that led to it, when there is one. */
    @JvmStatic
    @JvmOverloads
    fun logScreen(screenName: String, placementId: String? = null) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", placementId ?: screenName)
        EventLogger.logEvent("screen_view", null, bundle)
    }
}
