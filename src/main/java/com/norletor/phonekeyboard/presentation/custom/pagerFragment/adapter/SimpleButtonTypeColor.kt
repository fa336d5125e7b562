/*
 * Pairs a key type with a drawable and a selection flag.
 */
package com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter

data class SimpleButtonTypeColor(
    val keyType: KeyType,
    val drawable: Int,
    val isSelected: Boolean = false,
)
