/*
 * Holds one ad entry, an app id and an image, as CarouselAdapter parses it with Gson.
 */
package com.norletor.phonekeyboard.presentation.setting

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AdObject(
    @SerializedName("appId")
    val appId: String = "",
    @SerializedName("image")
    val image: String = "",
) : Serializable
