/*
 * Refreshes the app's remote JSON assets. Six independent suspend functions each pass one fixed
 * URL and one file in filesDir to KeyboardMediaUtils.startDownload. Three target files are named
 * by constants shared with the data.remote package, and the other three use literal names.
 */
package com.norletor.phonekeyboard.presentation

import app.AppContextHolder
import com.norletor.phonekeyboard.data.remote.CATEGORY_JSON
import com.norletor.phonekeyboard.data.remote.KEYBOARD_JSON
import com.norletor.phonekeyboard.data.remote.STICKER_JSON
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File

/**
 * Each preload fetches one JSON into filesDir under a fixed name, passing replace = true every
 * time.
 */
suspend fun preloadCustomComponent() {
    // Here the local name matches the remote name, unlike the category, result, sticker and text
    // art files.
    val fileCustomComponent = File(AppContextHolder.context.filesDir, "custom_component.json")
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/keyComponent/custom_component.json",
        fileCustomComponent,
        replace = true
    )
}

suspend fun preloadResultAuto() {
    val fileResultAuto = File(AppContextHolder.context.filesDir, "result_auto.json")
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/keyComponent/result_auto.json",
        fileResultAuto,
        replace = true
    )
}

/**
 * The remote file ends in _v2, while the local file takes whatever name CATEGORY_JSON holds, so
 * the two names can differ.
 */
suspend fun preloadCategories() {
    val fileCategory = File(AppContextHolder.context.filesDir, CATEGORY_JSON)
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/categories_v2.json",
        fileCategory,
        replace = true
    )
}

suspend fun preloadResult() {
    val fileResult = File(AppContextHolder.context.filesDir, KEYBOARD_JSON)
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/result_v2.json",
        fileResult,
        replace = true
    )
}

suspend fun preloadSticker() {
    val fileSticker = File(AppContextHolder.context.filesDir, STICKER_JSON)
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/sticker.json",
        fileSticker,
        replace = true
    )
}

/**
 * The remote small_image_text.json is stored locally as text_art.json, so anything reading it must
 * use the local name.
 */
suspend fun preloadTextArt() {
    val fileTextArt = File(AppContextHolder.context.filesDir, "text_art.json")
    KeyboardMediaUtils.startDownload(
        "https://assets.example/phone-keyboard/result/small_image_text.json",
        fileTextArt,
        replace = true
    )
}
