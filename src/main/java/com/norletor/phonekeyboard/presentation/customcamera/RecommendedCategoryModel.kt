/*
 * Serializable data for one category of recommended images: its id, name, image list and trending
 * and selected flags. Each image entry pairs an Int type with an optional image, and the default
 * type of -1 matches neither companion constant.
 */
package com.norletor.phonekeyboard.presentation.customcamera

import com.norletor.phonekeyboard.service.keyboard.model.RecommendedImageCategory
import java.io.Serializable

data class RecommendedCategoryModel(
    val categoryId: String = "",
    val categoryName: String = "",
    val images: List<RecommendedImageModel> = listOf(),
    val isTrending: Boolean = false,
    val isSelected: Boolean = false
) : Serializable {

    data class RecommendedImageModel(
        val type: Int = -1, val image: RecommendedImageCategory.RecommendedImage? = null
    ) : Serializable

    companion object {
        val TYPE_GALLERY = 0
        val TYPE_CAMERA = 1
    }
}
