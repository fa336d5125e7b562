/*
 * Stand-in for the Giphy SDK (com.giphy.sdk), which the registry does not serve: the kinds of
 * media a search asks for.
 */
package com.giphy.sdk.core.models.enums

@Suppress("EnumEntryName")
enum class MediaType {
    gif,
    sticker,
    text,
    emoji,
    video
}
