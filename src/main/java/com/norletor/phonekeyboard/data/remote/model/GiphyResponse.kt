package com.norletor.phonekeyboard.data.remote.model

import app.AppContextHolder
import kotlinx.serialization.Serializable

/**
 * data is nullable, so an explicit null decodes; callers must check it before use.
 */
@Serializable
data class GiphyResponse(
    val data: List<GiphyModel>?
)

/**
 * Resolved once at class load, so the application must already be created.
 */
val GIPHY_FOLDER: String = AppContextHolder.context.filesDir.absolutePath + "/giphy"
