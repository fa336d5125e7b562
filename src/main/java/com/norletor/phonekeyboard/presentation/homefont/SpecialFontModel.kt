/*
 * Holds the immutable state of one font row: the font, its status flags and its display label.
 */
package com.norletor.phonekeyboard.presentation.homefont

import com.norletor.phonekeyboard.service.keyboard.SpecialFont

data class SpecialFontModel(
    val font: SpecialFont,
    val hasBeenApplied: Boolean,
    val isCurrentFont: Boolean,
    val isFavorite: Boolean,
    val label: String
)
