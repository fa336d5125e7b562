package com.android.haki.ads.base

import app.ads2.AdWrapper
import app.ads2.BannerAd
import app.ads2.ExtendedAd
import app.ads2.InterstitialAd2
import app.ads2.NativeAd2
import app.ads2.NativeAdExt
import app.ads2.NetworkAd

/* The ad unit kinds, one per slot of AdFactoryBuilder. Each joins the marker of its kind. */

/** A fullscreen interstitial unit. */
interface Interstitial : NetworkAd

/** A fullscreen rewarded unit; only its earned-reward callback sets AdSession.result. */
interface Rewarded : ExtendedAd

/** A fullscreen app-open unit. */
interface AppOpen : BannerAd

/** A plain banner unit shown inside a HakiAdView. */
interface Banner : NativeAd2

/** An adaptive banner unit. */
interface BannerAdaptive : InterstitialAd2

/** An adaptive banner unit of medium-rectangle size. */
interface BannerAdaptiveRectangle : InterstitialAd2

/** A collapsible banner unit, anchored top or bottom. */
interface BannerCollapsible : NativeAdExt

/** A native ad unit, inflated into the HakiAdView's native layout. */
interface Native : AdWrapper
