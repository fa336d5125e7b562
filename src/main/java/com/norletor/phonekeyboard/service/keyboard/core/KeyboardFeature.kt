/*
 * Holds one keyboard feature's id, type, drawable icon resource and on/off state, off by default.
 */
package com.norletor.phonekeyboard.service.keyboard.core

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class KeyboardFeature(
    var id: String,
    var type: KeyboardFeatureType,
    @DrawableRes
    var icon: Int,
    var state: Boolean = false
)
