/*
 * Stand-in for the Giphy UI SDK (com.giphy.sdk:ui), which the registry does not serve: what a
 * GiphyGridView reports to its owner.
 */
package com.giphy.sdk.ui.views

import com.giphy.sdk.core.models.Media

interface GPHGridCallback {
    fun contentDidUpdate(resultCount: Int)
    fun didSelectMedia(media: Media)
}
