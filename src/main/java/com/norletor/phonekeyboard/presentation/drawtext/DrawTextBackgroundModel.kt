/*
 * One background tile: an image name and URL, or, when type is TYPE_GALLERY, the entry that opens
 * the image picker.
 */
package com.norletor.phonekeyboard.presentation.drawtext

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DrawTextBackgroundModel(
    val name: String? = null,
    val url: String? = null,
    val type: Int = TYPE_NORMAL
) : java.io.Serializable {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_GALLERY = 1
    }
}
