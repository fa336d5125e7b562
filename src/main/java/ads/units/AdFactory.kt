package ads.units

import app.ads2.AdVariant
import app.ads2.HakiAd
import app.ads2.PlatformAd
import app.talralix.log.TimberTagDelegate
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.AppOpen
import com.android.haki.ads.base.Banner
import com.android.haki.ads.base.BannerAdaptive
import com.android.haki.ads.base.BannerAdaptiveRectangle
import com.android.haki.ads.base.BannerCollapsible
import com.android.haki.ads.base.Interstitial
import com.android.haki.ads.base.Native
import com.android.haki.ads.base.Network
import com.android.haki.ads.base.Rewarded
import java.util.concurrent.ConcurrentHashMap

/** The units built so far, shared by every factory, and the factory's log tag. */
internal object RegistryHolder {
    val cache: MutableMap<String, HakiAd> = ConcurrentHashMap()
    val logger = TimberTagDelegate("HakiAdFactory")
}

/** The ad units of one network, one slot per ad type; an empty slot gives that type's EmptyAd. */
internal class AdFactoryBuilder(val network: Network) {
    var interstitial: InterstitialAdapter? = null
    var rewarded: RewardedAdapter? = null
    var appOpen: AppOpenAdapter? = null
    var banner: BannerAdapter? = null
    var bannerAdaptive: BannerAdaptiveAdapter? = null
    var bannerAdaptiveRectangle: BannerAdaptiveRectangleAdapter? = null
    var bannerCollapsibleTop: BannerCollapsibleAdapter? = null
    var bannerCollapsibleBottom: BannerCollapsibleAdapter? = null
    var native: NativeAdapter? = null

    fun get(adType: AdType): HakiAd = when (adType) {
        AdType.EMPTY -> null
        AdType.BANNER -> banner
        AdType.BANNER_ADAPTIVE -> bannerAdaptive
        AdType.BANNER_ADAPTIVE_RECTANGLE -> bannerAdaptiveRectangle
        AdType.BANNER_COLLAPSIBLE_TOP -> bannerCollapsibleTop
        AdType.BANNER_COLLAPSIBLE_BOTTOM -> bannerCollapsibleBottom
        AdType.NATIVE -> native
        AdType.INTERSTITIAL -> interstitial
        AdType.APP_OPEN -> appOpen
        AdType.REWARDED -> rewarded
    } ?: adType.emptyAd()

    override fun toString(): String =
        "AdFactoryBuilder(network=$network, interstitial=$interstitial, rewarded=$rewarded, appOpen=$appOpen, " +
            "banner=$banner, bannerAdaptive=$bannerAdaptive, bannerAdaptiveRectangle=$bannerAdaptiveRectangle, " +
            "bannerCollapsibleTop=$bannerCollapsibleTop, bannerCollapsibleBottom=$bannerCollapsibleBottom, native=$native)"
}

/** The ad units of every network, as AdApplication.createAdFactory built them. */
class AdFactory internal constructor(private val builders: List<AdFactoryBuilder>) {

    /** The unit for [network] and [adType]; a network with no builder gives the type's EmptyAd. */
    fun get(network: Network, adType: AdType): HakiAd =
        builders.firstOrNull { it.network == network }?.get(adType) ?: adType.emptyAd()

    /** A unit for an id given at the call site (HakiAdView's unitId), built once per key. */
    fun createAd(network: Network, adType: AdType, unitId: String?): HakiAd = Companion.createAd(network, adType, unitId)

    override fun toString(): String = "AdFactory($builders)"

    companion object {
        private val unitFactory = AdUnitFactory()

        fun createAd(network: Network, adType: AdType, unitId: String?): HakiAd =
            unitFactory.createAd(network, adType, unitId)
    }
}

/* One adapter per slot: the unit plus the unit to show when it gives no ad. */

internal class InterstitialAdapter(unit: Interstitial, fallback: Interstitial?) :
    FullscreenFallbackUnit(unit, fallback), Interstitial

internal class RewardedAdapter(unit: Rewarded, fallback: Rewarded?) :
    FullscreenFallbackUnit(unit, fallback), Rewarded

internal class AppOpenAdapter(unit: AppOpen, fallback: AppOpen?) :
    FullscreenFallbackUnit(unit, fallback), AppOpen

internal class BannerAdapter(unit: Banner, fallback: AdVariant?) :
    InlineFallbackUnit(unit, fallback), Banner

internal class BannerAdaptiveAdapter(unit: BannerAdaptive, fallback: AdVariant?) :
    InlineFallbackUnit(unit, fallback), BannerAdaptive

internal class BannerAdaptiveRectangleAdapter(unit: BannerAdaptiveRectangle, fallback: AdVariant?) :
    InlineFallbackUnit(unit, fallback), BannerAdaptiveRectangle

internal class BannerCollapsibleAdapter(unit: BannerCollapsible, fallback: AdVariant?) :
    InlineFallbackUnit(unit, fallback), BannerCollapsible

internal class NativeAdapter(unit: Native, fallback: AdVariant?) :
    InlineFallbackUnit(unit, fallback), Native
