/*
 * Serializable search suggestion with title, query terms, thumbnail and a url defaulting to an
 * empty string. The two-argument constructor turns title "dark  blue" into ["dark", "", "blue"].
 */
package com.norletor.phonekeyboard.data.search

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SearchSuggestionMap(
    val title: String,
    val searchQuery: List<String>,
    val themeThumbnail: String,
    val url: String? = ""
) : java.io.Serializable {

    // Builds the search query from the title's space-separated words
    constructor(title: String, themeThumbnaiL: String) : this(
        title = title,
        searchQuery = title.split(" "),
        themeThumbnail = themeThumbnaiL
    )
}
