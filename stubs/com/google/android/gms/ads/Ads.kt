/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): an ad
 * service, whose ads come from the maker's servers, gets a plain stand-in. Only the members the
 * app calls. Unless a test sets TestAds.fill (below), it never fills: every load ends in
 * onAdFailedToLoad with code 3 ("No fill."), posted on the main thread, so no ad is shown,
 * clicked, paid or rewarded. The app itself never sets it.
 */
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/** Posts [block] on the main thread, as the SDK delivers its callbacks. */
internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/**
 * A test's hand on this stand-in; nothing in the app calls it. While [fill] is false (the start
 * value) every load ends in no fill. With [fill] set, fullscreen ads (interstitial, rewarded,
 * app-open), banners and native ads load, with no content of their own; a fullscreen ad then shows no content, it only reports that it
 * showed, and it pays, rewards or closes only when the test calls pay(), earnReward() or dismiss()
 * on [showing].
 */
object TestAds {
    @JvmStatic
    @Volatile
    var fill = false

    /** The fullscreen ad on screen, until it is dismissed. */
    @JvmStatic
    var showing: FullScreenStandIn? = null
}

/** A loaded fullscreen ad: the callbacks the app set on it, driven by the test. */
class FullScreenStandIn internal constructor(val unitId: String) {
    internal var callback: FullScreenContentCallback? = null
    internal var paidListener: OnPaidEventListener? = null
    private var rewardListener: OnUserEarnedRewardListener? = null

    internal fun show(reward: OnUserEarnedRewardListener?) {
        rewardListener = reward
        TestAds.showing = this
        onMain {
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
        }
    }

    fun earnReward(amount: Int, type: String) {
        rewardListener?.onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem.of(amount, type))
    }

    fun pay(valueMicros: Long, currencyCode: String) {
        paidListener?.onPaidEvent(AdValue(0, currencyCode, valueMicros))
    }

    fun dismiss() {
        TestAds.showing = null
        callback?.onAdDismissedFullScreenContent()
    }
}

internal fun noFill(): LoadAdError = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.UNDEFINED_DOMAIN, null, null)

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(
    val code: Int,
    val message: String,
    val domain: String,
    val cause: AdError? = null,
) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"

    companion object {
        const val UNDEFINED_DOMAIN = "undefined"
    }
}

class LoadAdError(code: Int, message: String, domain: String, cause: AdError?, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain, cause)

class ResponseInfo(val loadedAdapterResponseInfo: AdapterResponseInfo?)

class AdapterResponseInfo(val adSourceName: String)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

class AdInspectorError(code: Int, message: String) : AdError(code, message, UNDEFINED_DOMAIN)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerSize(context: Context, width: Int): AdSize = AdSize(width, 50)
    }
}

/** A banner view; its load always ends without an ad. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    private var unitId: String? = null
    private var size: AdSize? = null

    fun setAdUnitId(id: String) {
        unitId = id
    }

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun loadAd(request: AdRequest) {
        val filled = TestAds.fill
        onMain { if (filled) adListener?.onAdLoaded() else adListener?.onAdFailedToLoad(noFill()) }
    }

    fun resume() {}

    fun pause() {}

    fun destroy() {
        adListener = null
    }
}

class VideoOptions private constructor(val startMuted: Boolean) {
    class Builder {
        private var startMuted = true

        fun setStartMuted(muted: Boolean): Builder = apply { startMuted = muted }

        fun build(): VideoOptions = VideoOptions(startMuted)
    }
}

/**
 * Native ad loader; every load ends in the listener's onAdFailedToLoad, unless a test set
 * TestAds.fill: then it delivers a native ad with no content (a placeholder).
 */
class AdLoader private constructor(private val listener: AdListener?, private val onLoaded: NativeAd.OnNativeAdLoadedListener?) {

    fun loadAd(request: AdRequest) {
        val filled = TestAds.fill
        onMain { if (filled) onLoaded?.onNativeAdLoaded(PlaceholderNativeAd()) else listener?.onAdFailedToLoad(noFill()) }
    }

    private class PlaceholderNativeAd : NativeAd() {
        override val headline: String? = null
        override val body: String? = null
        override val callToAction: String? = null

        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

        override fun destroy() {}
    }

    class Builder(context: Context, unitId: String) {
        private var listener: AdListener? = null
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null

        fun forNativeAd(onLoaded: NativeAd.OnNativeAdLoadedListener): Builder = apply { this.onLoaded = onLoaded }

        fun withAdListener(adListener: AdListener): Builder = apply { listener = adListener }

        fun withNativeAdOptions(options: NativeAdOptions): Builder = this

        fun build(): AdLoader = AdLoader(listener, onLoaded)
    }
}

/** The SDK's start-up: reports no mediation adapter. */
object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        onMain { listener.onInitializationComplete(InitializationStatus(emptyMap<String, AdapterStatus>())) }
    }

    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        onMain { listener.onAdInspectorClosed(AdInspectorError(0, "Ad inspector is not available.")) }
    }
}

/** The activity the SDK shows fullscreen ads in. */
class AdActivity : Activity()
