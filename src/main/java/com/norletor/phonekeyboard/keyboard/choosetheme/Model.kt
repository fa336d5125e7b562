/*
 * Pairs an optional keyboard model with download and selection flags; every field defaults, so
 * Model() is valid.
 */
package com.norletor.phonekeyboard.keyboard.choosetheme

import androidx.annotation.Keep
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel

@Keep
data class Model(
    val keyboardModel: KeyboardModel? = null,
    val isDownloading: Boolean = false,
    val isSelected: Boolean = false
)
