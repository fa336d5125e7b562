package app.ads3

import ads.units.AdFactory

/**
 * What the SDK holds once HakiInitializer has run: the ad units (adLoader), the consent and
 * mediation start-up (sdkManager) and the app-open ads (appOpenManager). [enabled] false turns
 * every placement into an EmptyAd.RemoteDisabled.
 */
class AdManager {
    @Volatile
    var enabled: Boolean = true

    lateinit var adLoader: AdFactory
    lateinit var sdkManager: SdkManager
    lateinit var appOpenManager: AppOpenManager
}
