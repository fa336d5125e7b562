package com.android.haki.ads.base

import app.ads2.HakiAd

/**
 * The kinds of ad a placement can ask for. Banners and natives show inside a view; interstitial,
 * app-open and rewarded ads cover the screen.
 */
enum class AdType {
    EMPTY,
    BANNER,
    BANNER_ADAPTIVE,
    BANNER_ADAPTIVE_RECTANGLE,
    BANNER_COLLAPSIBLE_TOP,
    BANNER_COLLAPSIBLE_BOTTOM,
    NATIVE,
    INTERSTITIAL,
    APP_OPEN,
    REWARDED;

    val isFullscreen: Boolean
        get() = this == INTERSTITIAL || this == APP_OPEN || this == REWARDED

    val isNative: Boolean
        get() = this == NATIVE

    /** Every banner kind (inline but not native). */
    val isBanner: Boolean
        get() = isInline && !isNative

    val isEmpty: Boolean
        get() = this == EMPTY

    /** Shown inside a view: every banner kind and native. */
    val isInline: Boolean
        get() = this != EMPTY && !isFullscreen

    /** The ad that stands for this type when nothing may be shown. */
    fun emptyAd(): HakiAd = EmptyAd(this)
}
