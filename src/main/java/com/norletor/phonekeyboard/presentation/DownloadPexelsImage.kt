package com.norletor.phonekeyboard.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.delay
import io.ktor.client.HttpClient
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Returns the result of the PNG re-encode of the downloaded JPEG.
 */
internal suspend fun downloadPexelsImage(
    httpClient: HttpClient,
    url: String,
    jpegPexels: File,
    pngPexels: File,
): Boolean {
    KeyboardMediaUtils.downloadUrlToFileWithDefaults(
        client = httpClient,
        url = url,
        targetFile = jpegPexels,
    )

    delay(200)

    // Opening this stream truncates any existing PNG before the JPEG is read.
    val fos = FileOutputStream(pngPexels.absolutePath)
    fos.use { fileOutputStream ->
        FileInputStream(jpegPexels).use { fileInputStream ->
            val bitmap = BitmapFactory.decodeStream(fileInputStream)
            val result =
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            return result
        }
    }
}
