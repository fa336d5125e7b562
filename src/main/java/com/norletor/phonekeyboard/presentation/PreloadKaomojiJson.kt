/*
 * Suspends while KeyboardMediaUtils downloads the remote kaomoji_text.json into filesDir under the
 * name kaomoji.json, with replace = true.
 */
package com.norletor.phonekeyboard.presentation

import app.AppContextHolder
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File

internal suspend fun preloadKaomojiJson() {
    val destFile = File(AppContextHolder.context.filesDir, "kaomoji.json")
    KeyboardMediaUtils.startDownload(
        "https://norletor-funny-zone.b-cdn.net/phone-keyboard/result/kaomoji_text.json",
        destFile,
        replace = true
    )
}
