/*
 * Pairs a theme name with two lists of search strings, serializable through both
 * kotlinx.serialization and Java serialization.
 */
package com.norletor.phonekeyboard.data.search

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Keep
@Serializable
data class SearchThemeMapping(
    val themeName: String,
    val keySearchMap: List<String>,
    val colorSearchMap: List<String>,
) : JavaSerializable
