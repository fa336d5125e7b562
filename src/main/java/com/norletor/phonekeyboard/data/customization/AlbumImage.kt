package com.norletor.phonekeyboard.data.customization

/**
 * An album name with its local images; path may be omitted.
 */
data class AlbumImage(
    val localImages: List<LocalImage>, val name: String, val path: String = ""
)
