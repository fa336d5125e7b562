/*
 * Holds an immutable set of optional keyboard customization parts (key, effect, lens, sound, plus
 * a font part that is always set) and a text color string. It checks whether every part it holds
 * has its files, and downloads them when some are missing. downloadFile asks hasAllFile first, so
 * a complete set returns true without starting any download.
 */
package com.norletor.phonekeyboard.service.keyboard.model

import com.norletor.phonekeyboard.data.customization.ItemComponentLocal
import com.norletor.phonekeyboard.data.customization.defaultFontComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import util.ColorParser

/**
 * The thumbnail default is built from name, so copy(name = ...) keeps the old thumbnail.
 */
data class AutoComponent(
    val name: String = "",
    val thumbnail: String = "https://content.example/phone-keyboard/result/keyComponent/thumbnail/$name.png",
    val keyComponent: ItemComponentLocal? = null,
    val isDownloaded: Boolean = false,
    val isDownloading: Boolean = false,
    val effectComponent: ItemComponentLocal? = null,
    val lensComponent: ItemComponentLocal? = null,
    val textColorString: String = "#000000",
    val fontKeyComponent: ItemComponentLocal = defaultFontComponent(),
    val soundComponent: ItemComponentLocal? = null
) {

    // Downloads every component in parallel; true only if all of them succeeded.
    fun downloadFile(scope: CoroutineScope = GlobalScope): Deferred<Boolean> = scope.async {
        if (hasAllFile()) {
            return@async true
        }
        val jobs = mutableListOf<Deferred<Boolean>>()
        keyComponent?.let { jobs.add(async { it.downloadFileAsyncDeferred() }) }
        effectComponent?.let { jobs.add(async { it.downloadFileAsyncDeferred() }) }
        lensComponent?.let { jobs.add(async { it.downloadFileAsyncDeferred() }) }
        // The font part cannot be null, so jobs always has at least one entry.
        fontKeyComponent.let { jobs.add(async { it.downloadFileAsyncDeferred() }) }
        soundComponent?.let { jobs.add(async { it.downloadFileAsyncDeferred() }) }
        // If a child download throws, awaitAll rethrows it, so the returned Deferred fails instead
        // of giving false.
        jobs.awaitAll().all { it }
    }

    /**
     * Parts that are absent count as satisfied, so a set holding only a complete font part returns
     * true.
     */
    fun hasAllFile(): Boolean {
        if (keyComponent != null && !keyComponent.hasAllFile()) {
            return false
        }
        if (effectComponent != null && !effectComponent.hasAllFile()) {
            return false
        }
        if (lensComponent != null && !lensComponent.hasAllFile()) {
            return false
        }
        if (fontKeyComponent != null && !fontKeyComponent.hasAllFile()) {
            return false
        }
        if (soundComponent != null && !soundComponent.hasAllFile()) {
            return false
        }
        return true
    }

    fun textColor(): Int = ColorParser.parseColor(textColorString)
}
