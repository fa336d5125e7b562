package app.ads

import app.ads2.AdAnalytics
import app.ads2.AdSession
import app.ads2.AdVisitorGroup
import com.android.haki.ads.base.AdapterError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Ends an AdMob interstitial load: the ad goes into session.payload, a failure into state and error. */
class InterstitialLoadCallback(
    private val adapter: AdVisitorGroup,
    private val session: AdSession,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        session.isLoaded = true
        session.payload = ad
        adapter.onRequested(session)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Code 3 is AdMob's no-fill code.
        session.state = if (error.code == 3) AdAnalytics.NETWORK_NO_FILL else AdAnalytics.NETWORK_LOAD_FAILED
        session.error = AdapterError.AdmobError(error.message, error)
        adapter.onRequested(session)
    }
}
