/*
 * Records analytics around each show. It stores a deferred action for the request, logs a screen
 * view for fullscreen or empty ads, adds an AdAnalyticsListener to the listener chain and routes
 * completion through ActionDispatcher. reportEvent describes the placement, ad unit, network state
 * and stored session in one bundle and logs it under the given event name.
 */
package app.ads4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ads.ActionDispatcher
import ads.DebugPageBuilder
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.analytics.Analytics
import app.talralix.ext.addVisitor
import app.util.ContextUtils
import app.analytics.EventLogger
import app.talralix.log.TimberTagDelegate
import app.placement.AdPlacementBuilder
import app.placement.AdPlacement
import app.work.tasks.ListenerHolder
import timber.log.Timber

class TrackingInterceptor(
    placement: AdPlacement,
    ad: CoreAdInterceptor
) : BaseInterceptor(placement, ad) {
    /**
     * Public and mutable. reportEvent reads the error code, message and revenue from it and falls
     * back to null fields, 0.0 and USD when it is null.
     */
    var session: AdSession? = null

    override val log: Timber.Tree by TimberTagDelegate("AdTrackingInterceptor")

    val holder = ListenerHolder()

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit
    ) {
        // Replaced on every show, so the holder always carries the most recent request.
        this.holder.action = DeferredActionLambda(1, this, request)
        if (ad.type().isFullscreen || isEmptyAd()) {
            // The placement id segment starting with "sc" names the screen
            val screenName = placement.placementId.split("_").firstOrNull { it.startsWith("sc") }
            if (screenName != null) {
                Analytics.logScreen(screenName, placement.placementId)
            }
        }
        super.show2(
            context,
            request,
            addVisitor(
                listener,
                arrayOf(AdAnalyticsListener(this)),
                DebugPageBuilder(2)
            ),
            { ActionDispatcher(5, onCompleted, this).invoke(it) }
        )
    }

    @JvmOverloads
    fun reportEvent(eventName: String, paramsBuilder: (AdPlacementBuilder) -> Any? = DebugPageBuilder(10)) {
        val params = AdPlacementBuilder()
        params.param("custom_value_30", "placementId: ${placement.placementId}")
        params.param("custom_value_29", "placementType: ${placement.type.value}|${placement.network.value}|${placement.enabled.value}")
        params.param("custom_value_28", "placementFrequency: ${placement.frequency.value}")
        params.param("custom_value_27", "adType: ${ad.type()}|${ad.getUnitId()}")
        params.param("custom_value_26", "adUnit: ${ad.getNetwork()}|${ad.getUnitId()}")
        params.param("custom_value_25", "adUnit: ${ad.getNetwork()}|${ad.getUnitId()}")

        // A network counts as connected only with both the internet and validated capabilities.
        // Wi-Fi is tested before cellular, so a network with both transports is reported as Wi-Fi,
        // and any other transport gives plain CONNECTED.
        val manager = ContextUtils.getAppContext().getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        val networkType = if (activeNetwork == null) {
            NetworkType.DISCONNECTED
        } else {
            val capabilities = manager.getNetworkCapabilities(activeNetwork)
            when {
                capabilities == null -> NetworkType.DISCONNECTED
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkType.DISCONNECTED
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> NetworkType.DISCONNECTED
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.CONNECTED_WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CONNECTED_CELLULAR
                else -> NetworkType.CONNECTED
            }
        }
        params.param("custom_value_24", "internet: $networkType")
        params.param("custom_value_23", "errorCode: ${session?.error?.code}|${session?.error?.message}")
        params.param("page_location", "error: ${session?.error?.code}|${session?.error?.message}")
        val bundle = params.bundle
        // Revenue goes straight into the bundle as a double under "value", defaulting to 0.0.
        bundle.putDouble("value", session?.revenue?.value ?: 0.0)
        params.param("currency", session?.revenue?.currency ?: "USD")
        // Runs after every default param is set, so the caller can add or replace keys before the
        // earlier-obtained bundle is logged.
        paramsBuilder(params)
        EventLogger.logEvent(eventName, null, bundle)
    }
}
