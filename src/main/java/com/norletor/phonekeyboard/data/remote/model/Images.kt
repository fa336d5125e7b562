/*
 * Holds one media item's renditions at different sizes and formats, each a nullable Image parsed
 * from JSON, so callers can use whichever rendition the response includes.
 */
package com.norletor.phonekeyboard.data.remote.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val original: Image?,
    val downsized: Image?,
    @SerializedName("downsized_large") val downsizedLarge: Image?,
    @SerializedName("downsized_medium") val downsizedMedium: Image?,
    @SerializedName("downsized_small") val downsizedSmall: Image?,
    @SerializedName("downsized_still") val downsizedStill: Image?,
    @SerializedName("fixed_height") val fixedHeight: Image?,
    @SerializedName("fixed_height_downsampled") val fixedHeightDownsampled: Image?,
    @SerializedName("fixed_height_small") val fixedHeightSmall: Image?,
    @SerializedName("fixed_height_small_still") val fixedHeightSmallStill: Image?,
    @SerializedName("fixed_height_still") val fixedHeightStill: Image?,
    @SerializedName("fixed_width") val fixedWidth: Image?,
    @SerializedName("fixed_width_downsampled") val fixedWidthDownsampled: Image?,
    @SerializedName("fixed_width_small") val fixedWidthSmall: Image?,
    @SerializedName("fixed_width_small_still") val fixedWidthSmallStill: Image?,
    @SerializedName("fixed_width_still") val fixedWidthStill: Image?,
    val looping: Image?,
    @SerializedName("original_still") val originalStill: Image?,
    @SerializedName("original_mp4") val originalMp4: Image?,
    val preview: Image?,
    @SerializedName("preview_gif") val previewGif: Image?,
    @SerializedName("preview_webp") val previewWebp: Image?,
    val hd: Image?,
    @SerializedName("480w_still") val n480wStill: Image?
) : java.io.Serializable
