package com.android.haki.ads.config

import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.Network

/**
 * The placements config (res/raw/placements, remote key haki_primary_placements):
 * `{"enable": true, "placements": [{"id": "scHome_EXIT", "type": "INTERSTITIAL",
 * "network": "ADMOB", "enable": true, "frequency": 20000}]}`. A field left out keeps the
 * value the code asks with.
 */
class PlacementPrimaryConfig(
    var enable: Boolean = true,
    val placements: List<PlacementConfig>? = null,
) {
    fun find(placementId: String): PlacementConfig? = placements?.firstOrNull { it.id == placementId }

    override fun toString(): String = "PlacementPrimaryConfig(enable=$enable, placements=$placements)"
}

/** One placement's overrides. */
class PlacementConfig(
    val id: String? = null,
    val type: AdType? = null,
    val network: Network? = null,
    val enable: Boolean? = null,
    val frequency: Long? = null,
) {
    override fun toString(): String = "PlacementConfig(id=$id, type=$type, network=$network, enable=$enable, frequency=$frequency)"
}
