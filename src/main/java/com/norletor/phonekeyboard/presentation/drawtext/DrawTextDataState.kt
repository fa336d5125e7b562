/*
 * Holds a DrawTextType, defaulting to Dragging when none is given.
 */
package com.norletor.phonekeyboard.presentation.drawtext

data class DrawTextDataState(
    val type: DrawTextType = DrawTextType.Dragging
)
