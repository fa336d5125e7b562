package com.android.haki.ads.base

import android.content.Context
import app.ads2.AdAnalytics
import app.ads2.AdRequest2
import app.ads2.AdSession
import app.ads2.AdSessionVisitor
import app.ads2.HakiAd

/**
 * An ad that never shows: show2 completes at once with a session that is not shown. The
 * subclasses tell why the placement gave no ad.
 */
open class EmptyAd(private val adType: AdType) : HakiAd {

    /** Ads are turned off in the app (HakiAdView enable = false, or no unit id). */
    class LocalDisabled(adType: AdType) : EmptyAd(adType)

    /** Ads are turned off by remote config or by the SDK (haki_enable, test lab, test-ad guard). */
    class RemoteDisabled(adType: AdType) : EmptyAd(adType)

    /** This placement is turned off in the placements config. */
    class PlacementDisabled(adType: AdType) : EmptyAd(adType)

    override fun getNetwork(): Network = Network.ADMOB

    override fun getUnitId(): String = ""

    override fun load() {}

    override fun show2(context: Context?, request: AdRequest2, listener: AdSessionVisitor, onCompleted: (AdSession) -> Unit) {
        val session = AdSession(this, listener)
        session.request = request
        session.view = request.adView
        session.state = AdAnalytics.AD_DISABLED
        listener.onRequested(session)
        listener.onFailed(session)
        listener.onCompleted(session)
        onCompleted(session)
    }

    override fun type(): AdType = adType

    override fun toString(): String = "${this::class.simpleName}($adType)"
}
