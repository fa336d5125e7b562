package com.norletor.phonekeyboard.presentation

import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.data.remote.CATEGORY_JSON
import com.norletor.phonekeyboard.data.remote.KEYBOARD_JSON
import com.norletor.phonekeyboard.data.remote.STICKER_JSON
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File

/**
 * Each preload fetches one JSON into filesDir under a fixed name, passing refresh = true every
 * time.
 */
suspend fun preloadCustomComponent() {
    val fileCustomComponent = File(MainApplication.appEnvironment.getAppContext().filesDir, "custom_component.json")
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/keyComponent/custom_component.json",
        fileCustomComponent,
        refresh = true
    )
}

suspend fun preloadResultAuto() {
    val fileResultAuto = File(MainApplication.appEnvironment.getAppContext().filesDir, "result_auto.json")
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/keyComponent/result_auto.json",
        fileResultAuto,
        refresh = true
    )
}

suspend fun preloadCategories() {
    // The local name comes from a shared constant, so whatever reads CATEGORY_JSON finds this
    // download.
    val fileCategory = File(MainApplication.appEnvironment.getAppContext().filesDir, CATEGORY_JSON)
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/categories_v2.json",
        fileCategory,
        refresh = true
    )
}

suspend fun preloadResult() {
    val fileResult = File(MainApplication.appEnvironment.getAppContext().filesDir, KEYBOARD_JSON)
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/result_v2.json",
        fileResult,
        refresh = true
    )
}

suspend fun preloadSticker() {
    val fileSticker = File(MainApplication.appEnvironment.getAppContext().filesDir, STICKER_JSON)
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/sticker.json",
        fileSticker,
        refresh = true
    )
}

suspend fun preloadTextArt() {
    // Saved as text_art.json, a different name from the remote small_image_text.json.
    val fileTextArt = File(MainApplication.appEnvironment.getAppContext().filesDir, "text_art.json")
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/small_image_text.json",
        fileTextArt,
        refresh = true
    )
}
