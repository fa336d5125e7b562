/*
 * Suspends while KeyboardMediaUtils downloads the remote giphy categories JSON into filesDir as
 * giphy_categories.json, with replace = true.
 */
package com.norletor.phonekeyboard.presentation

import app.AppContextHolder
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File

internal suspend fun preloadGiphyCategories() {
    val destFile = File(AppContextHolder.context.filesDir, "giphy_categories.json")
    KeyboardMediaUtils.startDownload(
        "https://norletor-funny-zone.b-cdn.net/phone-keyboard/result/giphy_categories.json",
        destFile,
        replace = true
    )
}
