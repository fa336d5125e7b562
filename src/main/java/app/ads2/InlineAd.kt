package app.ads2

import android.app.Activity
import android.content.Context
import android.view.View
import app.analytics.Analytics
import app.talralix.ext.activityOf
import app.talralix.ext.failedSession
import app.talralix.ext.isAlive
import app.talralix.log.logInfo
import kotlin.jvm.internal.Ref

/**
 * Base of the inline units (banners, native): show2 loads into the request's HakiAdView, from a
 * pooled slot when a fresh one is there, and BannerLoadedCallback attaches the result.
 */
abstract class InlineAd(unitId: String) : AdPool(unitId), AdVariant {

    /** The view to attach for a loaded session; the session's payload holds the network's ad. */
    abstract fun createAdView(activity: Activity, session: AdSession): View

    final override fun show2(
        context: Context?,
        request: AdRequest2,
        listener: AdSessionVisitor,
        onCompleted: (AdSession) -> Unit,
    ) {
        val activity = context?.let { activityOf(it) } ?: Analytics.currentActivity()
        val adView = request.adView
        if (activity == null || !activity.isAlive || adView == null) {
            logInfo("không có activity hoặc HakiAdView, không xử lí lần request này: $activity", log)
            onCompleted(failedSession(this, request, AdAnalytics.ACTIVITY_KILLED))
            return
        }
        val slotRef = Ref.ObjectRef<AdSlot?>()
        slotRef.element = pollAdSlot2()
        if (slotRef.element == null || !slotRef.element!!.isFresh) {
            slotRef.element = AdSlot(this, request)
        }
        slotRef.element!!.whenLoaded(
            request.timeout,
            BannerLoadedCallback(this, request, adView, listener, onCompleted, activity, slotRef),
        )
    }
}
