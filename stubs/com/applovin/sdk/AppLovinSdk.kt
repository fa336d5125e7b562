/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): an ad service, whose ads come
 * from the maker's servers, gets a plain stand-in. Only the members the app calls. It never
 * fills: every load ends in onAdLoadFailed with code 204 (no fill), so no ad is ever shown, paid
 * or rewarded.
 */
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdkConfiguration internal constructor(val countryCode: String)

class AppLovinSdk private constructor() {

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    fun initializeSdk(listener: SdkInitializationListener) {
        Handler(Looper.getMainLooper()).post { listener.onSdkInitialized(AppLovinSdkConfiguration("")) }
    }

    /** There is no mediation to debug here; nothing is shown. */
    fun showMediationDebugger() {}

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}
