/*
 * Downloads a model's key font once. It emits true if the file is already present or the download
 * succeeds, and false if the download throws. A fresh client is created only when a download is
 * needed, and it is closed afterwards.
 */
package com.norletor.phonekeyboard.utils

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<Boolean>.fetchKeyFont(
	model: KeyboardModel
) {
	val localFile = File(KeyboardMediaUtils.getKeyFontPath(model))
	// A cached font skips the network entirely.
	if (localFile.exists()) {
		emit(true)
		return
	}

	val client = HttpClient()

	try {
		try {
			val url = "https://assets.example/phone-keyboard/result/fonts/${model.keyFont}"

			KeyboardMediaUtils.downloadFileWithDefaults(
				client = client,
				url = url,
				targetFile = localFile,
			)

			emit(true)
		} catch (e: Exception) {
			e.printStackTrace()
			emit(false)
		}
	} finally {
		client.close()
	}
}

/**
 * The font fetch as a flow; it emits exactly one value when collected.
 */
fun FetchKeyFont(model: KeyboardModel): Flow<Boolean> = flow { fetchKeyFont(model) }
