package ads

import android.app.Activity
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.HakiAd
import app.ads3.AdManager
import app.ads4.AdReloadInterceptor
import app.ads4.CoreAdInterceptor
import app.ads4.DebugInterceptor
import app.ads4.FrequencyInterceptor
import app.ads4.GuardInterceptor
import app.ads4.PlacementEventInterceptor
import app.ads4.TrackingInterceptor
import app.analytics.Analytics
import app.context.ContextHolder
import app.crash.HakiEnvironment
import app.placement.AdPlacement
import app.talralix.log.TimberTagDelegate
import app.util.ContextUtils
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.EmptyAd
import com.android.haki.ads.base.Network
import loader.AdLoader
import timber.log.Timber

/**
 * Entry to the ad SDK: holds the AdManager that HakiInitializer sets up, and builds the ad for a
 * placement, wrapped in the interceptor chain
 * Debug → Frequency → Guard → Tracking → Core → Reload → PlacementEvent → unit.
 */
object AdRequestBuilder {

    val log: Timber.Tree by TimberTagDelegate("HakiAdManager")

    /** Set last by HakiInitializer.initSdk once every part is ready. */
    @JvmField
    var initialized = false

    @JvmStatic
    lateinit var adManager: AdManager

    /**
     * The ad for [placementId]: the network's unit for the type, or an EmptyAd telling why there
     * is none. A [unitId] given by the view replaces the configured one.
     */
    @JvmStatic
    @JvmOverloads
    fun build(
        placementId: String,
        adType: AdType,
        enable: Boolean = true,
        network: Network? = null,
        unitId: String? = null,
        frequency: Long? = null,
    ): HakiAd {
        val placement = AdPlacement(placementId, adType, enable, network, frequency)
        val type = placement.type.value
        val unit: HakiAd = when {
            type == AdType.EMPTY -> type.emptyAd()
            !enable -> EmptyAd.LocalDisabled(type)
            !initialized || !adManager.enabled -> EmptyAd.RemoteDisabled(type)
            !placement.enabled.value -> EmptyAd.PlacementDisabled(type)
            unitId != null -> adManager.adLoader.createAd(placement.network.value, type, unitId)
            else -> adManager.adLoader.get(placement.network.value, type)
        }
        return DebugInterceptor(
            placement,
            FrequencyInterceptor(
                placement,
                GuardInterceptor(
                    placement,
                    TrackingInterceptor(
                        placement,
                        CoreAdInterceptor(placement, AdReloadInterceptor(placement, PlacementEventInterceptor(placement, unit))),
                    ),
                ),
            ),
        )
    }

    /** A placement ready to be loaded ahead and shown later, waiting at most [timeoutSeconds]. */
    @JvmStatic
    fun create(placementId: String, adType: AdType, timeoutSeconds: Int): PlacementAd =
        PlacementAd(build(placementId, adType), timeoutSeconds * 1000L)

    /** Debug mode: turned on in the debugger screen, or a debuggable build. */
    @JvmStatic
    fun isDebugMode(): Boolean =
        HakiEnvironment.debugEnabled.get() || ContextHolder.context?.let { ContextUtils.isDebuggable(it) } == true

    @JvmStatic
    fun logEvent(name: String) {
        Analytics.logEvent(name)
    }

    /** An ad built for one placement: load() fills its pool, show() shows it in the current activity. */
    class PlacementAd(val ad: HakiAd, private val timeoutMillis: Long) {

        fun load() {
            ad.load()
        }

        @JvmOverloads
        fun show(onCompleted: (AdSession) -> Any? = {}) {
            val request = AdRequest2()
            request.timeout = timeoutMillis
            val activity: Activity? = Analytics.currentActivity()
            AdLoader.showAd(ad, activity, request, onCompleted)
        }
    }
}
