/* Stand-in for Google Mobile Ads interstitials (see Ads.kt): never fills unless a test sets TestAds.fill. */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.FullScreenStandIn
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.onMain
import com.google.android.gms.ads.TestAds

abstract class InterstitialAd {
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, unitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            val filled = TestAds.fill
            onMain { if (filled) callback.onAdLoaded(Filled(FullScreenStandIn(unitId))) else callback.onAdFailedToLoad(noFill()) }
        }
    }

    private class Filled(private val ad: FullScreenStandIn) : InterstitialAd() {
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
            ad.callback = callback
        }

        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {
            ad.paidListener = listener
        }

        /**
         * Nothing appears on screen, unlike the SDK's interstitial; only the showed and impression
         * callbacks are posted, and dismissal waits on a test.
         */
        override fun show(activity: Activity) = ad.show(null)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
