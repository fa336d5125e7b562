/* Stand-in for Google Mobile Ads app-open ads (see Ads.kt): never fills. */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.onMain

abstract class AppOpenAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract var onPaidEventListener: OnPaidEventListener?

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, unitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            onMain { callback.onAdFailedToLoad(noFill()) }
        }
    }
}
