/*
 * Stand-in for the Giphy UI SDK (com.giphy.sdk:ui), which the registry does not serve: what a
 * GiphyGridView shows. Trending and search are requests to the Giphy REST API; recents are the
 * GIFs picked in this process.
 */
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.core.models.enums.MediaType

class GPHContent private constructor(val kind: Kind, val query: String, val mediaType: MediaType) {

    enum class Kind { TRENDING, SEARCH, RECENTS }

    companion object {
        @JvmStatic
        val trendingGifs: GPHContent = GPHContent(Kind.TRENDING, "", MediaType.gif)

        @JvmStatic
        val recents: GPHContent = GPHContent(Kind.RECENTS, "", MediaType.gif)

        @JvmStatic
        fun searchQuery(search: String?, mediaType: MediaType = MediaType.gif): GPHContent =
            GPHContent(Kind.SEARCH, search ?: "", mediaType)
    }
}
