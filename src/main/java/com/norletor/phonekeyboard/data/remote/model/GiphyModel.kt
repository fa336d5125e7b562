package com.norletor.phonekeyboard.data.remote.model

import kotlinx.serialization.Serializable

/**
 * One GIF of a Giphy trending or search response. The id names the GIF on i.giphy.com and its
 * cached file.
 */
@Serializable
data class GiphyModel(
    val id: String,
    val title: String? = null,
    val images: Images? = null
) : java.io.Serializable {
    /**
     * The smaller rendition when Giphy sent one, else the original; null without images.
     */
    val preview: String?
        get() = images?.downsized?.url ?: images?.original?.url
}

/**
 * One rendition of a GIF. Giphy sends its sizes as text.
 */
@Serializable
data class Image(
    val url: String? = null,
    val width: String? = null,
    val height: String? = null,
    val size: String? = null
) : java.io.Serializable
