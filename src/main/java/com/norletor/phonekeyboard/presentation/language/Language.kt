/*
 * Holds one selectable keyboard language and its display data.
 */
package com.norletor.phonekeyboard.presentation.language

data class Language(
    val name: String,
    val nameLocale: String,
    val flagImg: Int,
    val locale: String,
    var isSelected: Boolean = false
)
