/*
 * Downloads every file of a sticker pack into the pack's folder concurrently and emits one Boolean
 * to the collector. One download is started per name in the model on the given scope, and all are
 * awaited together. The HttpClient is closed when the call ends, so a single instance serves only
 * one download call.
 */
package com.norletor.phonekeyboard.utils

import app.keyboard.ui2.StickerPaths
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class StickerDownloadCoroutine(
    private val model: StickerModel,
    private val resource: HttpClient,
    private val scope: CoroutineScope,
) {
    suspend fun download(collector: FlowCollector<Boolean>) {
        val folder = File(model.stickerFolderPath())

        // The result of mkdirs is not checked; a failed creation shows up as failed downloads.
        if (!folder.exists()) {
            folder.mkdirs()
        }

        try {
            val jobs = model.sticker.map { name ->
                KeyboardMediaUtils.startDownload(
                    "https://media-cdn.example/phone-keyboard/result/sticker/${model.name}/$name",
                    File("${model.stickerFolderPath()}/$name"),
                    scope = scope
                )
            }

            // An empty sticker list gives true, since all on no elements is true.
            val results = jobs.awaitAll().all { it }

            collector.emit(results)
        } catch (e: Exception) {
            e.printStackTrace()
            collector.emit(false)
        } finally {
            resource.close()
        }
    }
}

/**
 * The folder this sticker pack's files are stored in.
 */
private fun StickerModel.stickerFolderPath(): String = StickerPaths.stickerDirectory + name
