/*
 * Gson-mapped configuration holding string lists for slide themes, tab themes, stickers and
 * kaomoji, plus a map from key to string list for themes.
 */
package com.norletor.phonekeyboard.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataSortConfig(
    @SerializedName("slideTheme") val slideTheme: List<String> = emptyList(),
    @SerializedName("tabTheme") val tabTheme: List<String> = emptyList(),
    @SerializedName("sticker") val sticker: List<String> = emptyList(),
    @SerializedName("kaomoji") val kaomoji: List<String> = emptyList(),
    @SerializedName("theme") val theme: HashMap<String, List<String>> = hashMapOf()
)
