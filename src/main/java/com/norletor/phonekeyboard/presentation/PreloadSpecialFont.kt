/*
 * Suspends while KeyboardMediaUtils downloads the remote font.json into filesDir under the name
 * special_font.json, with replace = true.
 */
package com.norletor.phonekeyboard.presentation

import app.AppContextHolder
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File

internal suspend fun preloadSpecialFont() {
    val destFile = File(AppContextHolder.context.filesDir, "special_font.json")
    KeyboardMediaUtils.startDownload(
        "https://norletor-funny-zone.b-cdn.net/phone-keyboard/result/font.json",
        destFile,
        replace = true
    )
}
