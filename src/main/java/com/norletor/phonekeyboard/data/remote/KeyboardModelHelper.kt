package com.norletor.phonekeyboard.data.remote

/**
 * File names under the app files directory. The first three match, by base name, the raw resources
 * that KeyboardModelHelper falls back to.
 */
val CATEGORY_JSON = "categories.json"
val KEYBOARD_JSON = "resources.json"
val STICKER_JSON = "stickers.json"
val THEME_NAME_JSON = "theme_name.json"
