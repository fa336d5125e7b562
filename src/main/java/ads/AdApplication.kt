/*
 * Builds the app's ad factory from per-network builders. createAdFactory fills one
 * AdFactoryBuilder for AdMob and then one for AppLovin. Each builder gets nine adapter slots, and
 * each adapter wraps an ad made by AdFactory.createAd from a network, an AdType and a unit id.
 * Unit ids come from the AdUnitRegistry, or, for AdMob in test mode, from fixed test ids. The
 * banner-derived adapters receive the builder's plain banner adapter, so that slot is filled
 * first. onCreate only publishes the application context.
 */
package ads

import android.app.Application
import ads.units.AdFactory
import ads.units.AdFactoryBuilder
import ads.units.AppOpenAdapter
import ads.units.BannerAdaptiveAdapter
import ads.units.BannerAdaptiveRectangleAdapter
import ads.units.BannerAdapter
import ads.units.BannerCollapsibleAdapter
import ads.units.InterstitialAdapter
import ads.units.NativeAdapter
import ads.units.RewardedAdapter
import app.analytics.Analytics
import app.crash.AdUnitRegistry
import app.talralix.log.TimberTagDelegate
import app.talralix.log.logDebug
import app.talralix.log.logInfo
import app.talralix.log.logVerbose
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
import app.context.ContextHolder
import app.util.ContextUtils
import timber.log.Timber

/**
 * Abstract, so an app uses a subclass as its Application; onCreate here does not call
 * createAdFactory, so when the factory is built is left to the subclass.
 */
abstract class AdApplication: Application() {

    /**
     * Timber tree tagged "HakiApplication", passed to every logInfo, logDebug and logVerbose call
     * below.
     */
    val log: Timber.Tree by TimberTagDelegate("HakiApplication")

    /**
     * Each call builds new builders and adapters from the ids networkConfig holds at that moment.
     */
    fun createAdFactory(networkConfig: AdUnitRegistry): AdFactory {
        logInfo("Bắt đầu tạo adFactory default từ AndroidManifest va Remote Config", log)
        // Builders are appended in build order, so index 0 is AdMob and the last entry is
        // AppLovin; the verbose logs rely on this through first() and last().
        val builders = mutableListOf<AdFactoryBuilder>()
        // Test ad units are used only when enabled and the manifest flag allows it
        val test = AdRequestBuilder.isDebugMode() && (ContextUtils.getMetaData(this, "com.android.haki.TEST_ADS", true)) as Boolean
        // Only the AdMob ids switch to the fixed test ids; AppLovin always takes its ids from
        // networkConfig. When the TEST_ADS meta-data is absent, the default true leaves the choice
        // to isDebugMode().
        val admobBuilder = AdFactoryBuilder(Network.ADMOB).also { builder ->
            builder.interstitial = InterstitialAdapter(AdFactory.createAd(Network.ADMOB, AdType.INTERSTITIAL,
                if (test) "ca-app-pub-3940256099942544/1033173712" else networkConfig.haki_admob_interstitial_default) as Interstitial, null)
            // Each createAd result is cast to the type its adapter expects; if createAd returns
            // another type for this AdType, the cast throws ClassCastException and the whole
            // factory build fails.
            builder.rewarded = RewardedAdapter(AdFactory.createAd(Network.ADMOB, AdType.REWARDED,
                if (test) "ca-app-pub-3940256099942544/5224354917" else networkConfig.haki_admob_rewarded_default) as Rewarded, null)
            builder.appOpen = AppOpenAdapter(AdFactory.createAd(Network.ADMOB, AdType.APP_OPEN,
                if (test) "ca-app-pub-3940256099942544/9257395921" else networkConfig.haki_admob_app_open_default) as AppOpen, null)
            builder.banner = BannerAdapter(AdFactory.createAd(Network.ADMOB, AdType.BANNER,
                if (test) "ca-app-pub-3940256099942544/6300978111" else networkConfig.haki_admob_banner_default) as Banner, null)
            // From here on the adapters take builder.banner as their second argument, so banner
            // must be assigned above; moving these lines before it would pass the builder's
            // earlier banner value instead.
            builder.bannerAdaptive = BannerAdaptiveAdapter(AdFactory.createAd(Network.ADMOB, AdType.BANNER_ADAPTIVE,
                if (test) "ca-app-pub-3940256099942544/9214589741" else networkConfig.haki_admob_banner_adaptive_default) as BannerAdaptive, builder.banner)
            // Reuses the adaptive banner's unit id in both test and normal mode; only the AdType
            // differs, BANNER_ADAPTIVE_RECTANGLE instead of BANNER_ADAPTIVE.
            builder.bannerAdaptiveRectangle = BannerAdaptiveRectangleAdapter(AdFactory.createAd(Network.ADMOB, AdType.BANNER_ADAPTIVE_RECTANGLE,
                if (test) "ca-app-pub-3940256099942544/9214589741" else networkConfig.haki_admob_banner_adaptive_default) as BannerAdaptiveRectangle, builder.banner)
            // Bottom and top collapsible banners share one unit id and one registry key; the
            // AdType alone tells them apart.
            builder.bannerCollapsibleBottom = BannerCollapsibleAdapter(AdFactory.createAd(Network.ADMOB, AdType.BANNER_COLLAPSIBLE_BOTTOM,
                if (test) "ca-app-pub-3940256099942544/2014213617" else networkConfig.haki_admob_banner_collapsible_default) as BannerCollapsible, builder.banner)
            builder.bannerCollapsibleTop = BannerCollapsibleAdapter(AdFactory.createAd(Network.ADMOB, AdType.BANNER_COLLAPSIBLE_TOP,
                if (test) "ca-app-pub-3940256099942544/2014213617" else networkConfig.haki_admob_banner_collapsible_default) as BannerCollapsible, builder.banner)
            // Like interstitial, rewarded, app open and plain banner, native gets null instead of
            // the banner adapter.
            builder.native = NativeAdapter(AdFactory.createAd(Network.ADMOB, AdType.NATIVE,
                if (test) "ca-app-pub-3940256099942544/2247696110" else networkConfig.haki_admob_native_default) as Native, null)
        }.also { builders.add(it) }
        logDebug("Tạo AdFactory admob thành công", log)
        logVerbose("Tạo AdFactory admob thành công ${builders.first()}", log)
        // Same nine slots and the same banner-first order as the AdMob builder, with the rectangle
        // and collapsible pairs again sharing keys.
        val applovinBuilder = AdFactoryBuilder(Network.APPLOVIN).also { builder ->
            builder.interstitial = InterstitialAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.INTERSTITIAL,
                networkConfig.haki_applovin_interstitial_default) as Interstitial, null)
            builder.rewarded = RewardedAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.REWARDED,
                networkConfig.haki_applovin_rewarded_default) as Rewarded, null)
            builder.appOpen = AppOpenAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.APP_OPEN,
                networkConfig.haki_applovin_app_open_default) as AppOpen, null)
            builder.banner = BannerAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.BANNER,
                networkConfig.haki_applovin_banner_default) as Banner, null)
            builder.bannerAdaptive = BannerAdaptiveAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.BANNER_ADAPTIVE,
                networkConfig.haki_applovin_banner_adaptive_default) as BannerAdaptive, builder.banner)
            builder.bannerAdaptiveRectangle = BannerAdaptiveRectangleAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.BANNER_ADAPTIVE_RECTANGLE,
                networkConfig.haki_applovin_banner_adaptive_default) as BannerAdaptiveRectangle, builder.banner)
            builder.bannerCollapsibleBottom = BannerCollapsibleAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.BANNER_COLLAPSIBLE_BOTTOM,
                networkConfig.haki_applovin_banner_collapsible_default) as BannerCollapsible, builder.banner)
            builder.bannerCollapsibleTop = BannerCollapsibleAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.BANNER_COLLAPSIBLE_TOP,
                networkConfig.haki_applovin_banner_collapsible_default) as BannerCollapsible, builder.banner)
            builder.native = NativeAdapter(AdFactory.createAd(Network.APPLOVIN, AdType.NATIVE,
                networkConfig.haki_applovin_native_default) as Native, null)
        }.also { builders.add(it) }
        logDebug("Tạo AdFactory applovin thành công", log)
        logVerbose("Tạo AdFactory applovin thành công ${builders.last()}", log)
        // AdFactory receives both builders, AdMob at index 0 and AppLovin at index 1.
        return AdFactory(builders)
    }

    override fun onCreate() {
        super.onCreate()
        // Set after super.onCreate, so code that holds no Context of its own can reach the
        // application context through ContextHolder.
        ContextHolder.context = applicationContext
    }
}
