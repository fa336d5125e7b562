package com.norletor.phonekeyboard.service.keyboard.core

/**
 * The keyboard's menu features, in the order of the menu buttons.
 */
enum class KeyboardFeatureType {
    STICKER,
    CLIPBOARD,
    HIDE,
    SPEECH,
    LANGUAGE,
    TEXT_ART,
    KAOMOJI,
    GIF,
    THEME,
    FONT
}
