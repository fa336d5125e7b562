package com.norletor.phonekeyboard.data.remote.model

import kotlinx.serialization.Serializable

/**
 * data is nullable, so an explicit null decodes; callers must check it before use.
 */
@Serializable
data class GiphyResponse(
    val data: List<GiphyModel>?
)
