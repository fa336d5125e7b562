/*
 * Pairs a SpecialFont with its selected, applied and favorite flags; the one-argument constructor
 * reads them from Preferences through the font once, as a snapshot.
 */
package com.norletor.phonekeyboard.service.keyboard

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class SpecialFontModel(
    val font: SpecialFont,
    val isSelected: Boolean = false,
    val hasBeenApplied: Boolean = false,
    val isFavorite: Boolean = false
) : Serializable {
    constructor(font: SpecialFont): this(font, font.isSelected, font.hasBeenApplied(), font.isFavorite())
}
