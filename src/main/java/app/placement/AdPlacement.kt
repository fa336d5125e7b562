package app.placement

import app.crash.HakiConfig
import app.crash.AdUnitRegistry
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.Network

/**
 * One place in the app that may show an ad. What the code asks for (type, enable, network,
 * frequency) is overridden by the placements config entry with the same id, read at first use.
 * A frequency below 0 means the configured default for the ad kind.
 */
class AdPlacement(
    @JvmField val placementId: String,
    adType: AdType,
    enable: Boolean = true,
    network: Network? = null,
    frequency: Long? = null,
) {
    @JvmField
    val name: String = placementId

    private val config by lazy { HakiConfig.haki_primary_placements.find(placementId) }

    @JvmField
    val type: Lazy<AdType> = lazy { config?.type ?: adType }

    @JvmField
    val network: Lazy<Network> = lazy { config?.network ?: network ?: AdUnitRegistry.haki_mediation }

    @JvmField
    val enabled: Lazy<Boolean> = lazy { enable && (config?.enable ?: true) }

    @JvmField
    val frequency: Lazy<Long> = lazy { config?.frequency ?: frequency ?: -1L }

    override fun toString(): String = "AdPlacement($placementId)"
}
