package com.norletor.phonekeyboard.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Property names mirror the JSON keys. Every field is non-null; next_page defaults to an empty
 * string when the body omits it.
 */
@Serializable
data class PexelsResponse(
    val page: Int,
    val per_page: Int,
    val photos: List<PexelsModel>,
    val total_results: Int,
    val next_page: String = ""
): java.io.Serializable
