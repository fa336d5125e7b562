/*
 * Room entity, also kotlinx-serializable, for a keyboard category that builds the search string
 * for a search type, preferring a matching search entry's keywords and falling back to the
 * category name.
 */
package com.norletor.phonekeyboard.service.keyboard.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norletor.phonekeyboard.data.remote.model.CategorySearchModel
import com.norletor.phonekeyboard.data.remote.model.SearchType
import java.io.Serializable

@kotlinx.serialization.Serializable
@Entity
data class KeyboardCategory(
  @PrimaryKey val id: Int,
  val name: String,
  val giphyKeyword: List<String>?,
) : Serializable {
  fun getQueryFromSearchCategories(
    categories: List<CategorySearchModel>,
    type: SearchType,
  ): String {
    // With no entry for this id, the name is used for any type.
    val matchCategory = categories.firstOrNull { it.categoryId == this.id } ?: return name
    val categoryType = matchCategory.type
    // A type mismatch not covered by BOTH gives an empty string, e.g. PEXELS requested against a
    // GIPHY-only entry.
    return if (categoryType == type || categoryType == SearchType.BOTH) {
      if (type == SearchType.GIPHY) {
        if (matchCategory.giphyKeyword.isEmpty()) {
          name
        } else {
          matchCategory.giphyKeyword.joinToString(",")
        }
      } else if (type == SearchType.PEXELS) {
        if (matchCategory.pexelsKeyword.isEmpty()) {
          name
        } else {
          matchCategory.pexelsKeyword.joinToString(",")
        }
      } else {
        ""
      }
    } else {
      ""
    }
  }

  /**
   * ["cat","dog"] gives "cat,dog"; a null or empty list gives name.
   */
  val query: String
    get() =
      if (giphyKeyword != null) giphyKeyword.joinToString(",").ifEmpty { name } else name
}
