package com.android.haki.ads.config

/**
 * Remote switch for all ads (key haki_enable): `{"enable": true, "variants": [{"version":
 * "1.2", "enable": false}]}`. A variant whose version equals the installed versionName wins.
 */
class AdEnableConfig(
    val enable: Boolean = true,
    val version: String? = null,
    val variants: List<AdEnableConfig>? = null,
) {
    override fun toString(): String = "AdEnableConfig(enable=$enable, version=$version, variants=$variants)"
}
