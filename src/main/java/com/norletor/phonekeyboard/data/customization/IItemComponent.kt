package com.norletor.phonekeyboard.data.customization

import androidx.annotation.Keep
import app.AppContextHolder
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

const val NONE = "NONE"
const val BASE_URL_KEY_COMPONENT = "https://content.example/phone-keyboard/result/keyComponent"

/**
 * This is evaluated when the file's class first loads, so AppContextHolder must already have the
 * application by then.
 */
val FILE_LOCAL_PATH: String = AppContextHolder.application.filesDir.absolutePath + "/keyComponent"
