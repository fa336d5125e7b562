package app.ads

import app.ads2.AdSession
import com.google.android.gms.ads.AdListener

/**
 * AdMob listener of an inline ad (AdView): a load marks the session loaded and reports it through
 * onRequested; impressions, clicks and closes go to the session's listener.
 */
abstract class AdLoadCallback(private val loadSession: AdSession) : AdListener() {

    override fun onAdLoaded() {
        loadSession.isLoaded = true
        loadSession.listener?.onRequested(loadSession)
    }

    override fun onAdImpression() {
        loadSession.listener?.onLoaded(loadSession)
    }

    override fun onAdClicked() {
        loadSession.listener?.onClicked(loadSession)
    }

    override fun onAdClosed() {
        loadSession.listener?.onCompleted(loadSession)
    }
}
