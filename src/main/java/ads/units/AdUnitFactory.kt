/*
 * Maps a network, ad type and unit id to a concrete ad unit, reusing one instance per distinct
 * combination through the shared registry cache. A null unit id short-circuits to the type's empty
 * ad, which is not cached. Both network branches cover every ad type without an else, so a new
 * enum value needs a branch in each before this compiles.
 */
package ads.units

import app.ads.AdMobAdaptiveBannerUnit
import app.ads.AdMobAppOpenUnit
import app.ads.AdMobBannerUnit
import app.ads.AdMobCollapsibleBannerUnit
import app.ads.AdMobNativeUnit
import app.ads.AdMobRectangleBannerUnit
import app.ads.AdmobInterstitialAdapter
import app.ads.AdmobRewardedAdapter
import app.ads2.HakiAd
import app.applovin.AppLovinAdaptiveBannerUnit
import app.applovin.AppLovinAppOpenUnit
import app.applovin.AppLovinBannerUnit
import app.applovin.AppLovinCollapsibleBannerUnit
import app.applovin.AppLovinInterstitialUnit
import app.applovin.AppLovinNativeUnit
import app.applovin.AppLovinRectangleBannerUnit
import app.applovin.AppLovinRewardedUnit
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.Network

internal class AdUnitFactory {
    private val log by RegistryHolder.logger

    fun createAd(network: Network, adType: AdType, unitId: String?): HakiAd {
        log.d("create ad $network $adType $unitId")
        // Checked before the cache lookup, so no entry is ever keyed with a null id.
        if (unitId == null) {
            log.e("unitId is null")
            return adType.emptyAd()
        }
        val cache = RegistryHolder.cache
        // The key joins network, type and id with underscores, and getOrPut runs the builder only
        // for an unseen key, so asking again for the same triple returns the same object.
        return cache.getOrPut("${network}_${adType}_${unitId}") {
            when (network) {
                Network.ADMOB -> {
                    when (adType) {
                        AdType.BANNER -> AdMobBannerUnit(unitId)
                        AdType.BANNER_ADAPTIVE -> AdMobAdaptiveBannerUnit(unitId)
                        // Only the AdMob collapsible unit receives the ad type, so both top and
                        // bottom placements are passed to it; the other AdMob units get just the
                        // id.
                        AdType.BANNER_COLLAPSIBLE_TOP -> AdMobCollapsibleBannerUnit(unitId, adType)
                        AdType.BANNER_COLLAPSIBLE_BOTTOM -> AdMobCollapsibleBannerUnit(unitId, adType)
                        AdType.BANNER_ADAPTIVE_RECTANGLE -> AdMobRectangleBannerUnit(unitId)
                        AdType.NATIVE -> AdMobNativeUnit(unitId)
                        AdType.INTERSTITIAL -> AdmobInterstitialAdapter(unitId)
                        AdType.APP_OPEN -> AdMobAppOpenUnit(unitId)
                        AdType.REWARDED -> AdmobRewardedAdapter(unitId)
                        // Unlike the null-id path, this empty ad is stored in the cache.
                        AdType.EMPTY -> adType.emptyAd()
                    }
                }
                Network.APPLOVIN -> {
                    when (adType) {
                        AdType.BANNER -> AppLovinBannerUnit(unitId)
                        AdType.BANNER_ADAPTIVE -> AppLovinAdaptiveBannerUnit(unitId)
                        // Both collapsible positions are built from the id alone here, yet they
                        // get separate cache entries because the type is part of the key.
                        AdType.BANNER_COLLAPSIBLE_TOP, AdType.BANNER_COLLAPSIBLE_BOTTOM -> AppLovinCollapsibleBannerUnit(
                            unitId
                        )

                        AdType.BANNER_ADAPTIVE_RECTANGLE -> AppLovinRectangleBannerUnit(unitId)
                        AdType.NATIVE -> AppLovinNativeUnit(unitId)
                        AdType.INTERSTITIAL -> AppLovinInterstitialUnit(unitId)
                        AdType.APP_OPEN -> AppLovinAppOpenUnit(unitId)
                        AdType.REWARDED -> AppLovinRewardedUnit(unitId)
                        AdType.EMPTY -> adType.emptyAd()
                    }
                }
            }
        }
    }
}
