/*
 * Stand-in for the Giphy UI SDK (com.giphy.sdk:ui), which the registry does not serve. Only the
 * members the app calls: configure() keeps the key and settings for the GIF screens; nothing is
 * fetched here.
 */
package com.giphy.sdk.ui

import android.content.Context

object Giphy {
    @Volatile
    var apiKey: String? = null
        private set

    @Volatile
    var verificationMode: Boolean = false
        private set

    @JvmStatic
    @JvmOverloads
    fun configure(context: Context, apiKey: String, verificationMode: Boolean = false, metadata: Map<String, Any?> = emptyMap()) {
        this.apiKey = apiKey
        this.verificationMode = verificationMode
    }
}
