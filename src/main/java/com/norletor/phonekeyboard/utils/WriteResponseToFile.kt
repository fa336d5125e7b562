/*
 * Streams an HTTP response body into a file by copying its byte channel and closing the channel
 * when done.
 */
package com.norletor.phonekeyboard.utils

import io.ktor.client.statement.HttpResponse
import io.ktor.util.InternalAPI
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import java.io.File

@OptIn(InternalAPI::class)
suspend fun writeResponseToFile(append: Boolean, file: File, response: HttpResponse) {
	// With append true, any existing file is replaced by an empty one before the copy.
	if (append) {
		try {
			file.delete()
		} catch (_: Exception) {}
		file.createNewFile()
	}

	val channel: ByteReadChannel = response.content
	channel.copyAndClose(file.writeChannel())
}
