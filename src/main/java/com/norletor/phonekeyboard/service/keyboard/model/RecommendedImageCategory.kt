/*
 * Serializable recommended image category with its images; each image carries download and
 * selection flags, and every field has a default.
 */
package com.norletor.phonekeyboard.service.keyboard.model

import java.io.Serializable

data class RecommendedImageCategory(
  val categoryId: String = "",
  val categoryName: String = "",
  val images: List<RecommendedImage> = emptyList(),
) : Serializable {
  data class RecommendedImage(
    val imageUrl: String = "",
    val name: String = "",
    val isDownloaded: Boolean = false,
    val isDownloading: Boolean = false,
    val isSelected: Boolean = false,
  ) : Serializable
}
