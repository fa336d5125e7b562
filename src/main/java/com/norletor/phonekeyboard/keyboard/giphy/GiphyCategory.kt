/*
 * Describes a GIF category by search query and title, with optional recent and trending flags,
 * nested child categories and a selection flag.
 */
package com.norletor.phonekeyboard.keyboard.giphy

import androidx.annotation.Keep

@Keep
data class GiphyCategory(
    val query: String,
    val title: String,
    val isRecent: Boolean? = false,
    val isTrending: Boolean? = false,
    val children: List<GiphyCategory> = emptyList(),
    val isSelected: Boolean = false,
)
