package com.android.haki.ads.base

import app.ads2.AdWrapper
import app.ads2.BannerAd
import app.ads2.ExtendedAd
import app.ads2.InterstitialAd2
import app.ads2.NativeAd2
import app.ads2.NativeAdExt
import app.ads2.NetworkAd

/* The ad unit kinds, one per slot of AdFactoryBuilder: each is the marker type that the units of its kind implement. */

/** A fullscreen interstitial unit. */
typealias Interstitial = NetworkAd

/** A fullscreen rewarded unit; only its earned-reward callback sets AdSession.result. */
typealias Rewarded = ExtendedAd

/** A fullscreen app-open unit. */
typealias AppOpen = BannerAd

/** A plain banner unit shown inside a HakiAdView. */
typealias Banner = NativeAd2

/** An adaptive banner unit. */
typealias BannerAdaptive = InterstitialAd2

/** An adaptive banner unit of medium-rectangle size. */
typealias BannerAdaptiveRectangle = InterstitialAd2

/** A collapsible banner unit, anchored top or bottom. */
typealias BannerCollapsible = NativeAdExt

/** A native ad unit, inflated into the HakiAdView's native layout. */
typealias Native = AdWrapper
