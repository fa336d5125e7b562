/*
 * Wraps AdMob's banner, native and app-open formats as the SDK's ad units. Each load creates an
 * AdSession, starts the AdMob request, keeps the loaded AdMob object in session.payload and
 * reports through onRequested; createAdView or show later reads that payload back. All the banner
 * classes share one load path and differ only in type() and adSize.
 */
package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdVisitorGroup
import app.ads2.InlineAd
import app.ads2.PaidEventTracker
import app.analytics.Analytics
import app.talralix.ext.activityOf
import app.talralix.log.TimberTagDelegate
import com.android.haki.R
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.AppOpen
import com.android.haki.ads.base.Banner
import com.android.haki.ads.base.BannerAdaptive
import com.android.haki.ads.base.BannerAdaptiveRectangle
import com.android.haki.ads.base.BannerCollapsible
import com.android.haki.ads.base.Native
import com.android.haki.ads.base.Network
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

/** AdMob banner: an AdView of [adSize] loaded with the unit id; the AdView is the payload. */
open class AdMobBannerUnit(unitId: String) : InlineAd(unitId), Banner {

    override val log: Timber.Tree by TimberTagDelegate("HakiAdMobBanner")

    override fun getNetwork(): Network = Network.ADMOB

    override fun type(): AdType = AdType.BANNER

    /**
     * The size hook that loadAd calls once per load; the base uses AdMob's fixed 320x50 banner.
     */
    open fun adSize(activity: Activity): AdSize = AdSize.BANNER

    override fun loadAd(request: AdRequest2, callback: AdVisitorGroup) {
        val session = AdSession(this, callback)
        session.request = request
        // The context comes from the request's view through activityOf, falling back to
        // Analytics.currentActivity(); only an Activity passes the check below.
        val context = request.adView?.context?.let { activityOf(it) } ?: Analytics.currentActivity()
        // With no activity the load stops here, but the callback still gets onRequested with the
        // session marked ACTIVITY_KILLED, so the caller is not left waiting.
        if (context !is Activity) {
            session.state = app.ads2.AdAnalytics.ACTIVITY_KILLED
            callback.onRequested(session)
            return
        }
        val adView = AdView(context)
        adView.setAdUnitId(getUnitId())
        adView.setAdSize(adSize(context))
        // The listener and payload are set before loadAd, so the load result and createAdView both
        // find them on this session.
        adView.adListener = AdmobLoadFailureCallback(session, callback)
        adView.onPaidEventListener = PaidEventTracker(session)
        session.payload = adView
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Precondition: the session must come from this unit's loadAd; the cast fails on any other
     * payload.
     */
    override fun createAdView(activity: Activity, session: AdSession): View = session.payload as AdView
}

/** Anchored adaptive banner, as wide as the screen. */
class AdMobAdaptiveBannerUnit(unitId: String) : AdMobBannerUnit(unitId), BannerAdaptive {
    override fun type(): AdType = AdType.BANNER_ADAPTIVE

    override fun adSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        // Width in dp is pixels divided by density, truncated: for example, 1080 px at density
        // 2.625 gives 411.4, so 411 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(activity, (metrics.widthPixels / metrics.density).toInt())
    }
}

/** Medium-rectangle banner. */
class AdMobRectangleBannerUnit(unitId: String) : AdMobBannerUnit(unitId), BannerAdaptiveRectangle {
    override fun type(): AdType = AdType.BANNER_ADAPTIVE_RECTANGLE

    override fun adSize(activity: Activity): AdSize = AdSize.MEDIUM_RECTANGLE
}

/** Collapsible banner; [adType] tells whether it collapses to the top or the bottom. */
class AdMobCollapsibleBannerUnit(unitId: String, private val adType: AdType) : AdMobBannerUnit(unitId), BannerCollapsible {
    /**
     * The type comes from the constructor, so one class serves both collapse directions while
     * sizing like the adaptive banner.
     */
    override fun type(): AdType = adType

    override fun adSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(activity, (metrics.widthPixels / metrics.density).toInt())
    }
}

/** AdMob native ad, shown in the HakiAdView's native layout; the NativeAd is the payload. */
class AdMobNativeUnit(unitId: String) : InlineAd(unitId), Native {

    override val log: Timber.Tree by TimberTagDelegate("HakiAdMobNative")

    override fun getNetwork(): Network = Network.ADMOB

    override fun type(): AdType = AdType.NATIVE

    override fun loadAd(request: AdRequest2, callback: AdVisitorGroup) {
        val session = AdSession(this, callback)
        session.request = request
        val loadFailure = AdmobLoadFailureCallback(session, callback)
        // Native loading uses the application context from Analytics rather than an activity.
        com.google.android.gms.ads.AdLoader.Builder(Analytics.context, getUnitId())
            .forNativeAd { ad ->
                ad.setOnPaidEventListener(PaidEventTracker(session))
                session.payload = ad
                session.isLoaded = true
                callback.onRequested(session)
            }
            .withAdListener(loadFailure)
            .withNativeAdOptions(request.nativeOptions)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun createAdView(activity: Activity, session: AdSession): View {
        val ad = session.payload as NativeAd
        // The request view's own nativeLayout wins; with no view or layout, the default native
        // layout is inflated.
        val layout = session.request?.adView?.nativeLayout ?: R.layout.layout_ads_native_default
        val view = LayoutInflater.from(activity).inflate(layout, null, false)
        // Each safe call skips a field whose id the chosen layout lacks.
        view.findViewById<TextView>(R.id.nativeTitle)?.text = ad.headline
        view.findViewById<TextView>(R.id.nativeBody)?.text = ad.body
        view.findViewById<TextView>(R.id.nativeButton)?.text = ad.callToAction
        return view
    }
}

/** AdMob app-open ad; the AppOpenAd is the payload. */
class AdMobAppOpenUnit(unitId: String) : InterstitialManager(unitId), AppOpen {

    override fun type(): AdType = AdType.APP_OPEN

    override fun load(request: AdRequest2, adapter: AdVisitorGroup) {
        val session = AdSession(this, adapter)
        session.request = request
        // adUnitId is inherited from InterstitialManager; the load uses the application from
        // Analytics, not an activity.
        AppOpenAd.load(Analytics.application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                session.isLoaded = true
                session.payload = ad
                adapter.onRequested(session)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Failures reuse InterstitialLoadCallback, which maps code 3 to NETWORK_NO_FILL
                // and other codes to NETWORK_LOAD_FAILED, records the error and still calls
                // onRequested.
                InterstitialLoadCallback(adapter, session).onAdFailedToLoad(error)
            }
        })
    }

    override fun show(activity: Activity, session: AdSession) {
        // A session without an AppOpenAd payload returns silently, with no listener call.
        val ad = session.payload as? AppOpenAd ?: return
        // Both callbacks are set before show, so AdFullScreenCallback reports this session's
        // shown, failed, clicked and dismissed events.
        ad.fullScreenContentCallback = AdFullScreenCallback(session)
        ad.onPaidEventListener = PaidEventTracker(session)
        ad.show(activity)
    }
}
