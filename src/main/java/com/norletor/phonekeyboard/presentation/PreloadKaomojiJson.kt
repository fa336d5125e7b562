package com.norletor.phonekeyboard.presentation

import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File

/**
 * Saves the remote kaomoji list as kaomoji.json in app-private files, a name unlike the remote
 * file's.
 */
internal suspend fun preloadKaomojiJson() {
    val destFile = File(MainApplication.appEnvironment.appContext().filesDir, "kaomoji.json")
    KeyboardMediaUtils.startDownload(
        "https://norletor-funny-zone.b-cdn.net/phone-keyboard/result/kaomoji_text.json",
        destFile,
        forceDownload = true
    )
}
