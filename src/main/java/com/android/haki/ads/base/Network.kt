package com.android.haki.ads.base

/** Ad networks the SDK can load from. The order is that of the network attribute of HakiAdView. */
enum class Network {
    ADMOB,
    APPLOVIN,
}
