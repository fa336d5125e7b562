package loader

import android.content.Context
import app.ads2.AdRequest2
import app.ads2.AdSession
import ads.AdSessionObserver
import ads.RewardedInterceptor
import app.talralix.ext.activityOf
import app.talralix.ext.addVisitor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import app.ads2.HakiAd

/**
 * Runs a placement's ad. For an inline ad the request carries the HakiAdView the ad goes into;
 * for a fullscreen ad show2 shows it over [context]'s activity. [onCompleted] gets the finished
 * session: shown or not, and for a rewarded ad the reward in AdSession.result.
 */
object AdLoader {

    @JvmStatic
    fun load(ad: HakiAd, context: Context?, request: AdRequest2, onCompleted: (AdSession) -> Any?) {
        showAd(ad, context, request, onCompleted)
    }

    /**
     * A rewarded ad may report its reward after it closed, so the completion waits (at most 3 s,
     * RewardedInterceptor) for the rewarded event that AdSessionObserver hears.
     */
    @JvmStatic
    fun showAd(ad: HakiAd, context: Context?, request: AdRequest2, onCompleted: (AdSession) -> Any?) {
        val rewarded = Ref.ObjectRef<CompletableDeferred<AdSession>>()
        rewarded.element = CompletableDeferred()
        val listener = addVisitor(null, arrayOf(AdSessionObserver(0, rewarded)))
        val next: (AdSession) -> Unit = { session -> onCompleted(session) }
        val activity = context?.let { activityOf(it) }
        ad.show2(context, request, listener, if (activity != null) RewardedInterceptor(rewarded, next, activity, 1) else next)
    }
}
