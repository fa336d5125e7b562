/*
 * Wraps a page of Unsplash results with totals; every field may be null.
 */
package com.norletor.phonekeyboard.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class UnsplashResponse(
    val results: List<UnsplashModel>?,
    val total: Int?,
    val total_pages: Int?
): java.io.Serializable
