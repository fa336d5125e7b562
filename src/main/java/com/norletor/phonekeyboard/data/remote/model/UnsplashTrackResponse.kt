/*
 * Carries one nullable url, serializable by both kotlinx.serialization and Java serialization.
 */
package com.norletor.phonekeyboard.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class UnsplashTrackResponse(
    val url: String?
): java.io.Serializable
