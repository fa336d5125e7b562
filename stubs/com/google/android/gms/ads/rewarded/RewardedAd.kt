/*
 * Stand-in for Google Mobile Ads rewarded ads (see Ads.kt): never fills, so never rewards, unless a
 * test sets TestAds.fill and then calls earnReward() on the shown ad.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.FullScreenStandIn
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.onMain
import com.google.android.gms.ads.TestAds

abstract class RewardedAd {
    abstract val responseInfo: ResponseInfo

    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, unitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            val filled = TestAds.fill
            onMain { if (filled) callback.onAdLoaded(Filled(FullScreenStandIn(unitId))) else callback.onAdFailedToLoad(noFill()) }
        }
    }

    private class Filled(private val ad: FullScreenStandIn) : RewardedAd() {
        override val responseInfo = ResponseInfo(AdapterResponseInfo("stand-in"))

        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
            ad.callback = callback
        }

        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {
            ad.paidListener = listener
        }

        /**
         * The activity goes unused and no ad is drawn; the listener is only kept for a later
         * earnReward() call.
         */
        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) = ad.show(listener)
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

interface RewardItem {
    val amount: Int
    val type: String

    companion object {
        internal fun of(amount: Int, type: String): RewardItem = object : RewardItem {
            override val amount = amount
            override val type = type
        }
    }
}
