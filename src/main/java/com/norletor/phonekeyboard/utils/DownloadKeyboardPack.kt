/*
 * Fetches a keyboard model's zip into its media directory, unpacks it there and reports the
 * outcome as one Boolean emitted to the collector. The archive is deleted after extraction, and on
 * any failure the whole model directory is removed before false is emitted. The given client is
 * closed when the call ends, so a caller cannot reuse it afterwards.
 */
package com.norletor.phonekeyboard.utils

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<Boolean>.downloadKeyboardPack(
	model: KeyboardModel,
	client: HttpClient,
	forceDownload: Boolean = false,
	onProgress: ((Int) -> Unit)? = null
) {
	val modelPath = KeyboardMediaUtils.getModelPath(model)
	val localDir = File(modelPath)
	if (!localDir.exists())
		// mkdir creates only the last path segment, so the parent directory must already exist.
		localDir.mkdir()

	try {
		try {
			val localFile = File("$modelPath/${model.name}.zip")
			val url = "https://assets.example/phone-keyboard/result/${model.name}.zip"

			KeyboardMediaUtils.downloadFileWithDefaults(
				client = client,
				url = url,
				targetFile = localFile,
				removeOldFile = forceDownload,
				onProgress = { onProgress?.invoke(it) }
			)

			// Giải nén zip file
			withContext(Dispatchers.IO) {
				val zipExtractor = ZipExtractor(localFile, localDir)
				zipExtractor.extract()
			}

			localFile.delete()
		} catch (e: Exception) {
			e.printStackTrace()
			// Nếu có lỗi, xóa bỏ thư mục đã tạo
			localDir.deleteRecursively()
			emit(false)
			return
		}
		emit(true)
	} finally {
		client.close()
	}
}

/**
 * The pack download as a flow; it emits exactly one value when collected.
 */
fun DownloadKeyboardPack(
	model: KeyboardModel,
	client: HttpClient,
	forceDownload: Boolean = false,
	onProgress: ((Int) -> Unit)? = null
): Flow<Boolean> = flow { downloadKeyboardPack(model, client, forceDownload, onProgress) }
