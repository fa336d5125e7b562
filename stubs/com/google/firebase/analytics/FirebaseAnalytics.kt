/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). The real package
 * needs the Play services measurement stack and the project's Firebase credentials, without
 * which it cannot start here. This keeps the members the app calls and writes each event to
 * Logcat instead of sending it.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "$name ${params ?: ""}")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name=$value")
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
        const val AD_IMPRESSION = "ad_impression"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
        const val VALUE = "value"
        const val CURRENCY = "currency"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
