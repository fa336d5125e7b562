/*
 * Puts AppLovin MAX ads behind the SDK's unit types: interstitial, rewarded and app-open
 * fullscreen units, four banner kinds and a native unit. Each loadAd makes an AdSession that
 * carries the request. It builds the MAX object with an AppLovinSessionListener and a
 * PaidEventTracker for that session, keeps the object or its rendered view as session.payload, and
 * starts the load. The listener reports the load result to the AdVisitorGroup's onRequested and
 * passes show events to session.listener. Fullscreen units show the payload in renderAd, while
 * inline units hand the payload back as their view.
 */
package app.applovin

import android.app.Activity
import android.view.View
import app.ads2.AdAnalytics
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdVisitorGroup
import app.ads2.FullscreenAd
import app.ads2.InlineAd
import app.ads2.PaidEventTracker
import app.analytics.Analytics
import app.talralix.log.TimberTagDelegate
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.AdapterError
import com.android.haki.ads.base.AppOpen
import com.android.haki.ads.base.Banner
import com.android.haki.ads.base.BannerAdaptive
import com.android.haki.ads.base.BannerAdaptiveRectangle
import com.android.haki.ads.base.BannerCollapsible
import com.android.haki.ads.base.Interstitial
import com.android.haki.ads.base.Native
import com.android.haki.ads.base.Network
import com.android.haki.ads.base.Rewarded
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import timber.log.Timber

/**
 * Passes AppLovin MAX events of one session on: the load result to [loadListener] (onRequested),
 * the show events to the session's listener. A reward is granted only from onUserRewarded.
 */
class AppLovinSessionListener(
    private val session: AdSession,
    private val loadListener: AdVisitorGroup,
) : MaxRewardedAdListener, MaxAdViewAdListener {

    /**
     * Set on the first successful load. From then on, further load and load-failure events are
     * dropped, so banner refreshes do not report to onRequested again.
     */
    private var loaded = false

    override fun onAdLoaded(ad: MaxAd) {
        // A banner reloads by itself; only its first load ends the load step.
        if (loaded) return
        loaded = true
        // Set before onRequested so that whoever receives the session sees it as loaded.
        session.isLoaded = true
        loadListener.onRequested(session)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // A failed banner refresh after the first load does not end the load step again.
        if (loaded) return
        // 204 is MAX's no-fill code.
        session.state = if (error.code == 204) AdAnalytics.NETWORK_NO_FILL else AdAnalytics.NETWORK_LOAD_FAILED
        // The MAX message and code are kept next to the state, so the receiver can tell a no-fill
        // from another failure.
        session.error = AdapterError.AppLovinError(error.message, error.code)
        loadListener.onRequested(session)
    }

    /**
     * The display event, not the load, is what session.listener hears as onLoaded.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        session.isShown = true
        session.listener?.onLoaded(session)
    }

    /**
     * A display failure is recorded as NETWORK_LOAD_FAILED even though the load itself succeeded.
     * The fullscreen flag is released before the listener is told, so code run from onFailed or
     * onCompleted already sees no fullscreen ad showing. onFailed comes first, then onCompleted.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        session.state = AdAnalytics.NETWORK_LOAD_FAILED
        session.error = AdapterError.AppLovinError(error.message, error.code)
        FullscreenAd.isShowing.unlock()
        session.listener?.onFailed(session)
        session.listener?.onCompleted(session)
    }

    /**
     * Hiding ends the show the same way as a display failure: the flag is released first, then
     * onCompleted. onClosed is not called here.
     */
    override fun onAdHidden(ad: MaxAd) {
        FullscreenAd.isShowing.unlock()
        session.listener?.onCompleted(session)
    }

    override fun onAdClicked(ad: MaxAd) {
        session.listener?.onClicked(session)
    }

    /**
     * The reward is stored in session.result, and the listener hears onClosed as the rewarded
     * event, as RewardCallback does for AdMob.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        session.result = reward
        session.listener?.onClosed(session)
    }

    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}
}

/** Base of the AppLovin fullscreen units: [create] makes the MAX ad, which is the payload. */
abstract class AppLovinFullscreenUnit(unitId: String) : FullscreenAd(unitId) {

    override fun getNetwork(): Network = Network.APPLOVIN

    /**
     * Must build the MAX ad, attach the listener and start its load. The returned object becomes
     * the payload that showPayload casts back, so both methods of a unit must use the same class.
     */
    protected abstract fun create(activity: Activity, listener: AppLovinSessionListener, session: AdSession): Any

    protected abstract fun showPayload(payload: Any, activity: Activity)

    /**
     * With no current activity, no MAX object is made and the session ends at once as
     * ACTIVITY_KILLED through onRequested.
     */
    final override fun loadAd(request: AdRequest2, callback: AdVisitorGroup) {
        val session = AdSession(this, callback)
        session.request = request
        val activity = Analytics.currentActivity()
        if (activity == null) {
            session.state = AdAnalytics.ACTIVITY_KILLED
            callback.onRequested(session)
            return
        }
        session.payload = create(activity, AppLovinSessionListener(session, callback), session)
    }

    /**
     * The pending loading dialog is closed before anything else. A session without a payload
     * returns here without showing.
     */
    final override fun renderAd(activity: Activity, session: AdSession) {
        pending.clear()
        val payload = session.payload ?: return
        ads.DebugPageBuilder(5).invoke(session)
        showPayload(payload, activity)
    }
}

class AppLovinInterstitialUnit(unitId: String) : AppLovinFullscreenUnit(unitId), Interstitial {
    override fun type(): AdType = AdType.INTERSTITIAL

    override fun create(activity: Activity, listener: AppLovinSessionListener, session: AdSession): Any =
        MaxInterstitialAd(getUnitId(), activity).apply {
            setListener(listener)
            setRevenueListener(PaidEventTracker(session))
            loadAd()
        }

    /**
     * The cast only holds for a payload made by this unit's create.
     */
    override fun showPayload(payload: Any, activity: Activity) = (payload as MaxInterstitialAd).showAd()
}

class AppLovinRewardedUnit(unitId: String) : AppLovinFullscreenUnit(unitId), Rewarded {
    override fun type(): AdType = AdType.REWARDED

    override fun create(activity: Activity, listener: AppLovinSessionListener, session: AdSession): Any =
        MaxRewardedAd.getInstance(getUnitId(), activity).apply {
            setListener(listener)
            setRevenueListener(PaidEventTracker(session))
            loadAd()
        }

    override fun showPayload(payload: Any, activity: Activity) = (payload as MaxRewardedAd).showAd()
}

class AppLovinAppOpenUnit(unitId: String) : AppLovinFullscreenUnit(unitId), AppOpen {
    override fun type(): AdType = AdType.APP_OPEN

    override fun create(activity: Activity, listener: AppLovinSessionListener, session: AdSession): Any =
        MaxAppOpenAd(getUnitId(), activity).apply {
            setListener(listener)
            setRevenueListener(PaidEventTracker(session))
            loadAd()
        }

    override fun showPayload(payload: Any, activity: Activity) = (payload as MaxAppOpenAd).showAd()
}

/** AppLovin banner: a MaxAdView of [format]; the MaxAdView is the payload. */
open class AppLovinBannerUnit(unitId: String) : InlineAd(unitId), Banner {

    override val log: Timber.Tree by TimberTagDelegate("HakiAppLovinBanner")

    override fun getNetwork(): Network = Network.APPLOVIN

    override fun type(): AdType = AdType.BANNER

    /**
     * Open so that a subclass can pick the MAX size. The adaptive and collapsible units keep
     * BANNER and differ only in type, while the rectangle unit uses MREC.
     */
    open val format: MaxAdFormat
        get() = MaxAdFormat.BANNER

    override fun loadAd(request: AdRequest2, callback: AdVisitorGroup) {
        val session = AdSession(this, callback)
        session.request = request
        // Uses the HakiAdView's context when the request has one, and otherwise the application
        // context.
        val adView = MaxAdView(getUnitId(), format, request.adView?.context ?: Analytics.context)
        adView.setListener(AppLovinSessionListener(session, callback))
        adView.setRevenueListener(PaidEventTracker(session))
        // The payload is set before the load starts, so the session already holds the view when
        // the listener hears of the load.
        session.payload = adView
        adView.loadAd()
    }

    /**
     * Returns the same MaxAdView that did the load, not a new view.
     */
    override fun createAdView(activity: Activity, session: AdSession): View = session.payload as MaxAdView
}

class AppLovinAdaptiveBannerUnit(unitId: String) : AppLovinBannerUnit(unitId), BannerAdaptive {
    override fun type(): AdType = AdType.BANNER_ADAPTIVE
}

class AppLovinRectangleBannerUnit(unitId: String) : AppLovinBannerUnit(unitId), BannerAdaptiveRectangle {
    override fun type(): AdType = AdType.BANNER_ADAPTIVE_RECTANGLE

    override val format: MaxAdFormat
        get() = MaxAdFormat.MREC
}

class AppLovinCollapsibleBannerUnit(unitId: String) : AppLovinBannerUnit(unitId), BannerCollapsible {
    override fun type(): AdType = AdType.BANNER_COLLAPSIBLE_BOTTOM
}

/** AppLovin native ad, rendered by MAX into a MaxNativeAdView, which is the payload. */
class AppLovinNativeUnit(unitId: String) : InlineAd(unitId), Native {

    override val log: Timber.Tree by TimberTagDelegate("HakiAppLovinNative")

    override fun getNetwork(): Network = Network.APPLOVIN

    override fun type(): AdType = AdType.NATIVE

    override fun loadAd(request: AdRequest2, callback: AdVisitorGroup) {
        val session = AdSession(this, callback)
        session.request = request
        val listener = AppLovinSessionListener(session, callback)
        val loader = MaxNativeAdLoader(getUnitId(), request.adView?.context ?: Analytics.context)
        loader.setRevenueListener(PaidEventTracker(session))
        // Native events are passed to the shared session listener, so the same first-load rule and
        // onRequested reporting apply. The rendered view is stored as the payload before
        // onAdLoaded runs, so onRequested sees it.
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                session.payload = view
                listener.onAdLoaded(ad)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                listener.onAdLoadFailed(adUnitId, error)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                listener.onAdClicked(ad)
            }
        })
        loader.loadAd()
    }

    override fun createAdView(activity: Activity, session: AdSession): View = session.payload as MaxNativeAdView
}
