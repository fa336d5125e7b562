/*
 * Turns one Pexels photo into a custom keyboard theme. It builds a default model and fetches the
 * photo's landscape image unless a PNG for that photo id is already cached. It then picks black or
 * white key text from the image's average luminance, and makes the model current, stores it and
 * reports it. Both callbacks run on the main dispatcher, and the HTTP client is closed on every
 * path.
 */
package com.norletor.phonekeyboard.presentation

import android.graphics.BitmapFactory
import app.AppContextHolder
import com.norletor.phonekeyboard.data.remote.model.PEXELs_FOLDER
import com.norletor.phonekeyboard.data.remote.model.PexelsModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import io.ktor.client.HttpClient

suspend fun downloadPexelsFile(
    pexelsModel: PexelsModel,
    viewModel: ActivityViewModel,
    callback: (KeyboardModel?) -> Unit,
    onFailure: () -> Unit
) {
    // The id is a negated random int and the name is the photo id, so two themes built from the
    // same photo share a name but not an id.
    var keyboardModel = KeyboardModel(
        id = -Random.nextInt(),
        name = pexelsModel.id.toString(),
        categoryId = KeyboardModel.CUSTOM_CATEGORY_ID,
        defaultKeyBackground = KeyboardModel.KeyBackground(
            KeyboardModel.KeyBackground.Type.TEXT,
            image = "key_default.9.png"
        ),
        keyboardBackground = KeyboardModel.KeyboardBackground(),
        keyTextSize = 22f,
        keyTextColor = "#FFFFFF"
    )
    val downloadModel = pexelsModel.src.landscape
    val pexelSModel = pexelsModel
    val client = HttpClient()
    try {
        // Both files sit in PEXELs_FOLDER under the photo id, so a repeat call for the same photo
        // finds the PNG and skips the network.
        val fileImage = File(PEXELs_FOLDER, "${pexelSModel.id}.png")
        if (fileImage.parentFile?.exists() == false) fileImage.parentFile?.mkdirs()
        val fileJpeg = File(PEXELs_FOLDER, "${pexelSModel.id}.jpeg")

        if (fileJpeg.parentFile?.exists() == false) fileJpeg.parentFile?.mkdirs()
        if (!fileImage.exists()) {
            runBlocking {
                downloadPexelsImage(client, downloadModel, fileJpeg, fileImage)
            }
        }

        // Dark key text on bright backgrounds, light text otherwise
        val d = KeyboardMediaUtils.getAverageLuminance(BitmapFactory.decodeFile(fileImage.absolutePath)) / 255
        // Text, label and action tint switch together, so a theme never mixes black and white
        // elements.
        keyboardModel = keyboardModel.copy(
            keyboardBackground = KeyboardModel.KeyboardBackground(image = fileImage.absolutePath),
            keyTextColor = if (d > 0.5) "#000000" else "#FFFFFF",
            keyTextLabelColor = if (d > 0.5) "#000000" else "#FFFFFF",
            actionTint = if (d > 0.5) "#000000" else "#FFFFFF"
        )
        // The model becomes current before it is inserted. If the insert or the folder creation
        // throws, onFailure runs instead of callback, but the model has already been made current.
        KeyboardIMEV2.setCurrentKeyboardModel(keyboardModel)
        viewModel.repository.insert(keyboardModel)
        val fileModelPath = File(KeyboardMediaUtils.getModelPath(keyboardModel))
        if (!fileModelPath.exists()) {
            fileModelPath.mkdir()
        }
        withContext(Dispatchers.Main) {
            callback.invoke(keyboardModel)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            AppContextHolder.log("Failed to download Pexels")
            onFailure.invoke()
        }
    } finally {
        client.close()
    }
}
