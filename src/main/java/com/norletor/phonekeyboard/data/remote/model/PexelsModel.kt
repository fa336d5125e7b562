package com.norletor.phonekeyboard.data.remote.model

import kotlinx.serialization.Serializable

/**
 * One photo of a Pexels response: its page url, the photographer and their page, and in src its
 * image links by size. Property names mirror the JSON keys.
 */
@Serializable
data class PexelsModel(
    val id: Int,
    val url: String = "",
    val photographer: String = "",
    val photographer_url: String = "",
    val src: Src
) : java.io.Serializable {
    @Serializable
    data class Src(
        val original: String = "",
        val large: String = "",
        val medium: String = "",
        val small: String = "",
        val portrait: String = "",
        val landscape: String = "",
        val tiny: String = ""
    ) : java.io.Serializable
}
