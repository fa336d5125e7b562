package com.norletor.phonekeyboard.presentation

import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File

/**
 * Saves the remote font.json under the local name special_font.json in app-private files.
 */
internal suspend fun preloadSpecialFont() {
    val destFile = File(MainApplication.appEnvironment.appContext().filesDir, "special_font.json")
    KeyboardMediaUtils.startDownload(
        "https://norletor-funny-zone.b-cdn.net/phone-keyboard/result/font.json",
        destFile,
        forceDownload = true
    )
}
