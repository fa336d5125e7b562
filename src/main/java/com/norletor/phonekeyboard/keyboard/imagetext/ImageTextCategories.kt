/*
 * Groups text-image strings under a category name with optional icon and text titles, serializable
 * through both kotlinx.serialization and java.io.Serializable.
 */
package com.norletor.phonekeyboard.keyboard.imagetext

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class ImageTextCategories(
    val textImages: List<String>,
    val category: String,
    val iconTitle: String? = null,
    val textTitle: String? = null,
) : Serializable
