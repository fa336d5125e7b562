/*
 * Holds how one category is searched: its id, a search type that defaults to LOCAL, and keyword
 * lists for Giphy and Pexels.
 */
package com.norletor.phonekeyboard.data.remote.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Only categoryId has no default, so it is the one field that must always be supplied.
 */
@Serializable
@Keep
data class CategorySearchModel(
    val categoryId: Int,
    val type: SearchType = SearchType.LOCAL,
    val giphyKeyword: List<String> = emptyList(),
    val pexelsKeyword: List<String> = emptyList()
) : JavaSerializable
