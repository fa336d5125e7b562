package com.norletor.phonekeyboard.utils

import V9.E_2
import Y9.h_2
import a.c
import a.stickerFolderPath
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import java.io.File
import l8.ScopedResource

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class StickerDownloadCoroutine(
    private val model: StickerModel,
    private val resource: ScopedResource,
    private val scope: E_2,
) {
    /**
     * Any exception emits false instead of propagating.
     */
    suspend fun download(collector: h_2<Boolean>) {
        val folder = File(model.stickerFolderPath())

        if (!folder.exists()) {
            folder.mkdir()
        }

        try {
            val jobs = model.sticker.map { name ->
                StickerDownloader.startDownload(
                    "https://media-cdn.example/phone-keyboard/result/sticker/${model.name}/$name",
                    File("${model.stickerFolderPath()}/$name"),
                    scope = scope
                )
            }

            // An empty sticker list yields true, since all() on an empty collection is true.
            val results = jobs.c().all { it }

            collector.emit(results)
        } catch (e: Exception) {
            e.printStackTrace()
            collector.emit(false)
        } finally {
            // Closes the resource on success and failure alike, after emitting.
            resource.close()
        }
    }
}
