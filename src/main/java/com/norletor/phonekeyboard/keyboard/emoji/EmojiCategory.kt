/*
 * Holds one emoji category as a name, an icon string and a path.
 */
package com.norletor.phonekeyboard.keyboard.emoji

import androidx.annotation.Keep

@Keep
data class EmojiCategory(val name: String, val icon: String, val path: String)
