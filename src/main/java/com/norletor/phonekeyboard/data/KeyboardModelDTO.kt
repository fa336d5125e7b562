/*
 * Describes one keyboard theme as a flat record that Room stores as a row keyed by id,
 * kotlinx.serialization can encode, and Java serialization can pass around. Only id, name,
 * keyboardBackground, keyTextColor and keyTextSize lack defaults, so they must always be given.
 */
package com.norletor.phonekeyboard.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType
import kotlinx.serialization.Serializable

@Entity
@Serializable
@Keep
data class KeyboardModelDTO(
    @PrimaryKey
    val id: Int,
    val name: String,
    val categoryId: Int = -1,
    val keyMap: Map<Int, KeyboardModel.KeyBackground> = emptyMap(),
    val defaultKeyBackground: KeyboardModel.KeyBackground? = null,
    val keyboardBackground: KeyboardModel.KeyboardBackground,
    val keyboardForeground: KeyboardModel.KeyboardBackground? = null,
    val previewBackground: String? = null,
    val popupBackground: String? = null,
    val effectImage: String? = null,
    val keyTextColor: String,
    val keyTextSize: Float,
    val keyFont: String = "robotoMedium.ttf",
    val keySmallFont: String = "",
    val distanceTextToBottom: Int? = null,
    val distanceTextToBottomException: List<Int> = emptyList(),
    val isDrawTopKey: Boolean = true,
    val previewLayout: String? = null,
    val actionTint: String? = null,
    val keyTextLabelColor: String? = null,
    val keyboardType: KeyboardType = KeyboardType.NORMAL,
    val keyDrawableList: List<String> = emptyList(),
    val keyColorList: List<String> = emptyList(),
    val displayedName: String = name
) : java.io.Serializable
