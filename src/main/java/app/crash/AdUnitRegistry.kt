/*
 * Holds the mediation network choice and the ad unit IDs for each ad format as properties
 * delegated to remote-config wrappers, each keyed by its own property name. Every default is
 * computed once, when the object is first touched. The network default comes from the device's
 * first locale, and each ID default comes from ContextUtils.resourceValue with the application
 * context, the key name and a literal. Each default calls HakiConfig.requireContext(), so the
 * object must not be touched before the context holder holds an AdApplication. The init block adds
 * the object to RemoteConfigManager2.pending before any property is built.
 */
package app.crash

import com.android.haki.ads.base.Network

import app.remoteconfig.JsonConfigProperty
import app.remoteconfig.RemoteConfigManager2
import app.remoteconfig.StringConfigProperty

import app.talralix.log.logInfo

import app.util.ContextUtils

object AdUnitRegistry {

    /**
     * Object initializers run top to bottom, so this registration happens before any default below
     * is computed.
     */
    init {
        RemoteConfigManager2.pending.add { AdUnitRegistry }
    }

    /**
     * Traced through the check: language ru with country US gives Network.APPLOVIN, en with RU
     * gives Network.APPLOVIN, and en with US gives Network.ADMOB. The choice is made once, at
     * object initialization, so a later locale change does not alter this default.
     */
    var haki_mediation: Network by JsonConfigProperty(
        "haki_mediation",
        HakiConfig.requireContext().let { ctx ->
            val localeString =
                ctx.resources.configuration.locales[0].also {
                    // locales[0] is the first entry of the configuration's locale list, and both
                    // checks below read only that entry.
                    logInfo("Hiện tại locale: $it", ctx.log)
                }

            // Russian language or country falls back to AppLovin, everything else uses AdMob.
            val mediation =
                if (localeString.language.lowercase() != "ru" &&
                    localeString.country.lowercase() != "ru"
                ) {
                    Network.ADMOB
                } else {
                    Network.APPLOVIN
                }
            logInfo("Mediation local: $mediation", ctx.log)

            // This is the last expression of let, so this network becomes the default handed to
            // JsonConfigProperty.
            mediation
        },
    )
    /**
     * Each ID entry repeats one string three times: as the property name, as the remote key and as
     * the resource name given to ContextUtils.resourceValue. Renaming one without the others
     * splits them apart. If the context holder is not yet an AdApplication, requireContext throws
     * and the object's first use fails.
     */
    var haki_admob_interstitial_default: String by StringConfigProperty(
        "haki_admob_interstitial_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_admob_interstitial_default",
            "ca-app-pub-3940256099942544/1033173712"
        )
    )
    var haki_admob_app_open_default: String by StringConfigProperty(
        "haki_admob_app_open_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_admob_app_open_default",
            "ca-app-pub-3940256099942544/9257395921"
        )
    )
    var haki_admob_rewarded_default: String by StringConfigProperty(
        "haki_admob_rewarded_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_admob_rewarded_default",
            "ca-app-pub-3940256099942544/5224354917"
        )
    )
    var haki_admob_banner_default: String by StringConfigProperty(
        "haki_admob_banner_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_admob_banner_default",
            "ca-app-pub-3940256099942544/6300978111"
        )
    )
    var haki_admob_banner_adaptive_default: String by StringConfigProperty(
        "haki_admob_banner_adaptive_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_admob_banner_adaptive_default",
            "ca-app-pub-3940256099942544/9214589741"
        )
    )
    var haki_admob_banner_collapsible_default: String by StringConfigProperty(
        "haki_admob_banner_collapsible_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_admob_banner_collapsible_default",
            "ca-app-pub-3940256099942544/2014213617"
        )
    )
    var haki_admob_native_default: String by StringConfigProperty(
        "haki_admob_native_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_admob_native_default",
            "ca-app-pub-3940256099942544/2247696110"
        )
    )
    /**
     * The AppLovin entries follow the same pattern as the AdMob ones; only the key names and the
     * literal third argument change.
     */
    var haki_applovin_interstitial_default: String by StringConfigProperty(
        "haki_applovin_interstitial_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_applovin_interstitial_default",
            "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID"
        )
    )
    var haki_applovin_app_open_default: String by StringConfigProperty(
        "haki_applovin_app_open_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_applovin_app_open_default",
            "YOUR_APPLOVIN_APP_OPEN_AD_UNIT_ID"
        )
    )
    var haki_applovin_rewarded_default: String by StringConfigProperty(
        "haki_applovin_rewarded_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_applovin_rewarded_default",
            "YOUR_APPLOVIN_REWARDED_AD_UNIT_ID"
        )
    )
    /**
     * This entry and the two banner entries after it pass the same literal, and differ only in
     * their key.
     */
    var haki_applovin_banner_default: String by StringConfigProperty(
        "haki_applovin_banner_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_applovin_banner_default",
            "YOUR_APPLOVIN_BANNER_AD_UNIT_ID"
        )
    )
    var haki_applovin_banner_adaptive_default: String by StringConfigProperty(
        "haki_applovin_banner_adaptive_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_applovin_banner_adaptive_default",
            "YOUR_APPLOVIN_BANNER_AD_UNIT_ID"
        )
    )
    var haki_applovin_banner_collapsible_default: String by StringConfigProperty(
        "haki_applovin_banner_collapsible_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_applovin_banner_collapsible_default",
            "YOUR_APPLOVIN_BANNER_AD_UNIT_ID"
        )
    )
    var haki_applovin_native_default: String by StringConfigProperty(
        "haki_applovin_native_default",
        ContextUtils.resourceValue(
            HakiConfig.requireContext(),
            "haki_applovin_native_default",
            "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID"
        )
    )

}
