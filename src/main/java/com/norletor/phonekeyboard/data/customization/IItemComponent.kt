package com.norletor.phonekeyboard.data.customization

import androidx.annotation.Keep
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardType
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when any key is absent.
 */
@Serializable
@Keep
data class IItemComponent(
    val name: String = "NONE",
    val thumbnail: String = "NONE",
    val keyType: KeyboardType? = null,
    val textColor: String? = null,
    val listFile: List<String> = listOf()
) : java.io.Serializable
