package app.ads4

import android.content.Context
import ads.AdRequestBuilder
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.crash.HakiConfig
import app.placement.AdPlacement
import app.talralix.log.TimberTagDelegate
import app.talralix.log.logDebug
import com.android.haki.ads.base.EmptyAd
import com.android.haki.ads.base.Network
import timber.log.Timber

/**
 * The core of the chain: before a show it gives the request the other network's unit as
 * fallback (when fallback is on, the request has none yet and this is not already a fallback
 * show), so a unit that gives no ad hands over to the other network.
 */
class CoreAdInterceptor(
    placement: AdPlacement,
    ad: AdReloadInterceptor,
) : BaseInterceptor(placement, ad) {

    override val log: Timber.Tree by TimberTagDelegate("CoreAdInterceptor")

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit,
    ) {
        if (HakiConfig.haki_fallback_enabled && request.fallback == null && !request.ready && !isEmptyAd() &&
            AdRequestBuilder.initialized
        ) {
            val other = if (getNetwork() == Network.ADMOB) Network.APPLOVIN else Network.ADMOB
            val fallback = AdRequestBuilder.adManager.adLoader.get(other, type())
            if (fallback !is EmptyAd) {
                logDebug(log, "fallback $other cho ${placement.placementId}: $fallback")
                request.fallback = fallback
            }
        }
        super.show2(context, request, listener, onCompleted)
    }
}
