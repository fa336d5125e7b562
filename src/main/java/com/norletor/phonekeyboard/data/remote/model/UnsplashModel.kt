/*
 * Only the photo id is decoded. The folder paths below are top-level values computed on first use
 * of this file, which needs AppContextHolder.context set by then.
 */
package com.norletor.phonekeyboard.data.remote.model

import app.AppContextHolder
import kotlinx.serialization.Serializable

/**
 * One photo of an Unsplash response.
 */
@Serializable
data class UnsplashModel(
    val id: String
) : java.io.Serializable

val UNSPLASH_FOLDER: String = AppContextHolder.context.filesDir.absolutePath + "/unsplash"
val PEXELs_FOLDER: String = AppContextHolder.context.filesDir.absolutePath + "/pexels"
