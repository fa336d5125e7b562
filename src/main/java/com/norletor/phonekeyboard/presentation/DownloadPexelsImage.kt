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

    // The JPEG is decoded before the PNG is opened, so a failed decode leaves no empty PNG that a
    // later call would take as already made.
    val bitmap = FileInputStream(jpegPexels).use { BitmapFactory.decodeStream(it) } ?: return false
    FileOutputStream(pngPexels.absolutePath).use { fileOutputStream ->
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
    }
}
