package app.ads4

import android.content.Context
import app.ads2.AdAnalytics
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.talralix.ext.addVisitor
import app.talralix.ext.failedSession
import app.crash.HakiConfig
import ads.units.ShowCompletion
import app.talralix.log.TimberTagDelegate
import app.talralix.log.logDetail
import app.talralix.log.logInfo
import app.placement.AdPlacement
import com.android.haki.ads.base.AdType
import timber.log.Timber

/**
 * Enforces a minimum time gap between showing interstitial ads.
 * Tracks the last shown timestamp across all instances and blocks
 * interstitials if the gap hasn't elapsed since the last one.
 */
class FrequencyInterceptor(
    placement: AdPlacement,
    ad: GuardInterceptor
) : BaseInterceptor(placement, ad) {

    override val log: Timber.Tree by TimberTagDelegate("AdFrequencyInterceptor")

    /**
     * Shared by every instance, so one interstitial delays all placements. It starts at 0, so the
     * first check always passes.
     */
    companion object {
        /** Time in milliseconds of the last ad show, used to space interstitials */
        @Volatile
        var lastShownTime: Long = 0L
    }

    override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit
    ) {
        if (ad.type().isFullscreen) {
            // Block the show if not enough time has passed since last show;
            // a negative placement frequency falls back to the global setting
            var interval = placement.frequency.value
            if (interval < 0L) {
                interval = HakiConfig.haki_fullscreen_frequency
            }
            // Example: with an interval of 30000 ms and the last show 10000 ms ago, 10000 < 30000
            // and the show is ignored.
            val timeSinceLast = System.currentTimeMillis() - lastShownTime
            logDetail("tính thời gian đã trôi qua từ lần hiển thị cuối cùng: $timeSinceLast", log)
            // Other fullscreen types are never blocked here, only interstitials.
            if (ad.type() == AdType.INTERSTITIAL && timeSinceLast < interval) {
                logInfo("Không hiện interstitial vì chưa đủ thời gian frequency cho phép", log)
                onCompleted(failedSession(ad, request, AdAnalytics.SHOW_IGNORED_BY_STRATEGY))
                return
            }
            super.show2(
                context,
                request,
                addVisitor(listener, emptyArray(), InterstitialShownLambda(this, 0)),
                onCompleted
            )
        } else {
            if (ad.type().isInline) {
                // Only inline ads get the ShowCompletion wrapper around onCompleted.
                super.show2(context, request, listener, ShowCompletion(this, request, context, listener, onCompleted))
            } else super.show2(context, request, listener, onCompleted)
        }
    }

    /** Shows the ad again through the rest of the chain; used by [AdRefreshLoop]. */
    internal fun reshow(context: Context?, request: AdRequest2, listener: AdSessionVisitor) {
        // Skips this class's frequency check and the ShowCompletion wrapper, and drops the
        // completion result.
        super.show2(context, request, listener) {}
    }
}
