package ads

import android.app.Activity
import androidx.fragment.app.Fragment
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.HakiAd
import app.analytics.Analytics
import app.placement.AdPlacementBuilder
import com.android.haki.ads.base.AdType
import loader.AdLoader

/** Analytics.logEvent for a fragment: the placement's ad shows over this fragment's activity. */
fun Fragment.placement(
    name: String,
    adType: AdType? = null,
    request: AdRequest2 = AdRequest2(),
    params: AdPlacementBuilder.() -> Any? = {},
    callback: (AdSession) -> Any? = {},
) {
    Analytics.showAd(activity ?: Analytics.currentActivity(), name, adType, request, params, callback)
}

/** The fullscreen ad of a placement, built ahead so it can be shown later with AdShowHelper. */
object FullScreenAdProvider {
    @JvmStatic
    @JvmOverloads
    fun get(name: String, adType: AdType = AdType.INTERSTITIAL): HakiAd = AdRequestBuilder.build(name, adType)
}

/** Shows an ad from FullScreenAdProvider over [activity]; [callback] gets the finished session. */
object AdShowHelper {
    @JvmStatic
    @JvmOverloads
    fun show(ad: HakiAd, activity: Activity, request: AdRequest2 = AdRequest2(), callback: (AdSession) -> Any? = {}) {
        AdLoader.showAd(ad, activity, request, callback)
    }
}
