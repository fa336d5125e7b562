/* Stand-in for Google Mobile Ads app-open ads (see Ads.kt): never fills unless a test sets TestAds.fill. */
package com.google.android.gms.ads.appopen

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

abstract class AppOpenAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract var onPaidEventListener: OnPaidEventListener?

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, unitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            val filled = TestAds.fill
            onMain { if (filled) callback.onAdLoaded(Filled(FullScreenStandIn(unitId))) else callback.onAdFailedToLoad(noFill()) }
        }
    }

    private class Filled(private val ad: FullScreenStandIn) : AppOpenAd() {
        override var fullScreenContentCallback: FullScreenContentCallback?
            get() = ad.callback
            set(value) {
                ad.callback = value
            }
        override var onPaidEventListener: OnPaidEventListener?
            get() = ad.paidListener
            set(value) {
                ad.paidListener = value
            }

        /**
         * The activity is ignored and nothing is drawn; where the SDK opens the ad fullscreen,
         * this only posts the showed and impression callbacks.
         */
        override fun show(activity: Activity) = ad.show(null)
    }
}
