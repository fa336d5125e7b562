package app.ads

import ads.DebugPageBuilder
import app.ads2.AdAnalytics
import app.ads2.FullscreenAd
import app.ads2.AdSession
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Passes an AdMob fullscreen ad's show events to the session's listener. While the ad is up the
 * one-fullscreen-at-a-time lock (FullscreenAd.isShowing) is held; a failed show completes the
 * session unshown.
 */
class AdFullScreenCallback(private val session: AdSession) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        DebugPageBuilder(5).invoke(session)
        session.isShown = true
        session.listener?.onLoaded(session)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        session.state = AdAnalytics.NETWORK_LOAD_FAILED
        session.listener?.onFailed(session)
        session.listener?.onCompleted(session)
    }

    override fun onAdClicked() {
        session.listener?.onClicked(session)
    }

    override fun onAdDismissedFullScreenContent() {
        FullscreenAd.isShowing.unlock()
        session.listener?.onCompleted(session)
    }
}
