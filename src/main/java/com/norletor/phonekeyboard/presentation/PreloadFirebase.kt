package com.norletor.phonekeyboard.presentation

import app.AppContextHolder
import app.remoteconfig.RemoteConfigManager2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote config part of the start-up preloads.
 */
object PreloadFirebase {
    /**
     * Sets remote config up once (settings, first fetch, realtime updates).
     */
    fun preloadRemoteConfig() {
        RemoteConfigManager2.init(AppContextHolder.context)
    }

    /**
     * Fetches the remote values again and copies the registered keys into the preferences.
     */
    fun fetchAndActivate() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener { RemoteConfigManager2.sync(null) }
    }
}
