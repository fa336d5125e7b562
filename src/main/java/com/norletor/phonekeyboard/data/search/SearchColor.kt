/*
 * Pairs a search name with a color code string; color is parsed from colorCode on every read and,
 * having no backing field, isn't serialized.
 */
package com.norletor.phonekeyboard.data.search

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import util.ColorParser

@Keep
@Serializable
data class SearchColor(
    val searchName: String,
    val colorCode: String
) : java.io.Serializable {
    val color: Int
        get() = ColorParser.parseColor(colorCode)
}
