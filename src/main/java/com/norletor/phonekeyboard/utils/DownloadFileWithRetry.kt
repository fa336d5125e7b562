/*
 * Downloads a URL into a file and retries on any non-OK status by calling itself with retry plus
 * one. Each attempt opens its own HttpClient and closes it in finally. An OK body is streamed to
 * disk on the IO dispatcher through writeResponseToFile, and any exception is printed and returns
 * false.
 */
package com.norletor.phonekeyboard.utils

import com.norletor.phonekeyboard.data.remote.ContentHosts
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodeURLPath
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.downloadFileWithRetry(
	url: String,
	file: File,
	append: Boolean,
	retry: Int,
): Boolean {
	val client = HttpClient()

	try {
		// An existing file with append false counts as already downloaded, so no request is sent.
		if (file.exists() && !append) {
			return true
		}

		try {
			val getRequest = HttpRequestBuilder().apply {
				url(ContentHosts.resolve(url).encodeURLPath())
				method = HttpMethod.Get
			}

			val response: HttpResponse = client.request(getRequest)

			when (response.status) {
				HttpStatusCode.OK -> {
					withContext(Dispatchers.IO) {
						writeResponseToFile(append, file, response)
					}
					return true
				}

				else -> {
					val text = response.bodyAsText(Charsets.UTF_8)
					println(text)
					// Starting from retry 0, attempts run at 0, 1, 2 and 3; a fourth non-OK reply
					// throws, and the catch below turns that into false.
					if (retry == 3)
						throw FileNotFoundException(url)
					else
						// Retries run in the caller's scope, not in the async child scope
						return async {
							this@downloadFileWithRetry.downloadFileWithRetry(url, file, append, retry + 1)
						}.await()
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			return false
		}
	} finally {
		client.close()
	}
}
