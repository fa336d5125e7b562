package com.norletor.phonekeyboard.presentation

import util.ColorParser

/**
 * The start-up downloads of the JSON files the app reads from filesDir, grouped by what they feed.
 * Each download runs in the background and replaces the cached file.
 */
object PreloadPath {
    /** The Giphy tab categories. */
    suspend fun preloadSvg() = preloadGiphyCategories()

    /** The special fonts list. */
    suspend fun preloadFont() = preloadSpecialFont()

    /** The customization components and the ready-made component sets. */
    suspend fun preloadFile() {
        preloadCustomComponent()
        preloadResultAuto()
    }

    /** The text art images list. */
    suspend fun preloadImage() = preloadTextArt()

    /** The kaomoji list. */
    suspend fun preloadChange() = preloadKaomojiJson()

    /** The sticker catalogue. */
    suspend fun preloadSticker() = com.norletor.phonekeyboard.presentation.preloadSticker()

    /** The theme list and its categories. */
    suspend fun preload() {
        preloadResult()
        preloadCategories()
    }

    /**
     * Copies the bundled asset folder into the files folder (destDir null: under the same name),
     * as the keyboard service does on start.
     */
    fun preloadFolder(folder: String, destDir: String?) = ColorParser.copyAssets(folder, destDir)
}
