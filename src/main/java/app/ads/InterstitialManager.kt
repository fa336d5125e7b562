package app.ads

import android.app.Activity
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdVisitorGroup
import app.ads2.FullscreenAd
import com.android.haki.ads.base.Network

/**
 * Base of the AdMob fullscreen units: [load] starts one network load that ends in
 * `adapter.onRequested(session)` with the ad in session.payload; [show] puts that ad on screen.
 */
abstract class InterstitialManager(
    @JvmField protected val adUnitId: String,
) : FullscreenAd(adUnitId) {

    override fun getNetwork(): Network = Network.ADMOB

    abstract fun load(request: AdRequest2, adapter: AdVisitorGroup)

    abstract fun show(activity: Activity, session: AdSession)

    final override fun loadAd(request: AdRequest2, callback: AdVisitorGroup) {
        load(request, callback)
    }

    /** The loading dialog goes away and the ad is shown; AdFullScreenCallback reports the rest. */
    final override fun renderAd(activity: Activity, session: AdSession) {
        pending.clear()
        show(activity, session)
    }
}
