/*
 * Builds a custom keyboard theme from a Giphy GIF. It downloads the GIF into GIPHY_FOLDER unless a
 * file with that id is already there, then picks black or white key text from the brightness of
 * the first frame. The resulting model is made the current keyboard in KeyboardIMEV2 and inserted
 * through the view model's repository, and only then is its folder created and callback run on the
 * main thread. Any exception instead shows a toast and calls onFailure on the main thread, and the
 * HTTP client is closed on both paths.
 */
package com.norletor.phonekeyboard.presentation

import android.content.Context
import app.AppContextHolder
import com.norletor.phonekeyboard.data.remote.model.GIPHY_FOLDER
import com.norletor.phonekeyboard.data.remote.model.GiphyModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.random.Random
import io.ktor.client.HttpClient

suspend fun downloadGiphyFile(
    giphyModel: GiphyModel,
    context: Context,
    viewModel: ActivityViewModel,
    callback: (KeyboardModel) -> Unit,
    onFailure: () -> Unit,
) {
    // Starting model with white text and the default key background; once the GIF is on disk it is
    // replaced by a copy, so these fields survive unless the copy below sets them.
    var keyboardModel = KeyboardModel(
        id = -Random.nextInt(),
        name = giphyModel.id,
        categoryId = KeyboardModel.CUSTOM_CATEGORY_ID,
        defaultKeyBackground = KeyboardModel.KeyBackground(KeyboardModel.KeyBackground.Type.TEXT, "key_default.9.png"),
        keyboardBackground = KeyboardModel.KeyboardBackground(),
        keyTextColor = "#FFFFFF",
        keyTextSize = 22.0f,
    )
    val downloadUrl = "https://i.giphy.com/${giphyModel.id}.gif"
    val httpClient = HttpClient()
    try {
        val giphyFile = File(GIPHY_FOLDER, "${giphyModel.id}.gif")
        val parentDir = giphyFile.parentFile
        if (parentDir != null && !parentDir.exists()) {
            giphyFile.parentFile?.mkdirs()
        }

        // An existing file is reused without checking its content, so the GIF id acts as the cache
        // key.
        if (!giphyFile.exists()) {
            KeyboardMediaUtils.downloadFileWithDefaults(
                client = httpClient,
                url = downloadUrl,
                targetFile = giphyFile
            )
        }

        val normalizedBrightness = KeyboardMediaUtils.getFirstFrameBrightness(context, giphyFile)
        // If brightness is more than 0.5 then font color is #000000 else it is #FFFFFF
        val fontColor = if (normalizedBrightness > 0.5) "#000000" else "#FFFFFF"

        // The GIF path, the text colour, the label colour and the action tint all take the same
        // computed value, so keys and icons stay readable together.
        keyboardModel = keyboardModel.copy(
            keyboardBackground = KeyboardModel.KeyboardBackground(
                gifImage = giphyFile.absolutePath
            ),
            keyTextColor = fontColor,
            keyTextLabelColor = fontColor,
            actionTint = fontColor
        )
        KeyboardIMEV2.setCurrentKeyboardModel(keyboardModel)

        viewModel.repository.insert(keyboardModel)

        val keyboardBackgroundDir = File(KeyboardMediaUtils.getModelPath(keyboardModel))
        if (!keyboardBackgroundDir.exists()) {
            keyboardBackgroundDir.mkdir()
        }
        // The callback is reached only after the insert and the folder step finish without
        // throwing.
        withContext(Dispatchers.Main) { callback(keyboardModel) }
    } catch (exception: Exception) {
        exception.printStackTrace()
        withContext(Dispatchers.Main) {
            AppContextHolder.showToast("Failed to download Giphy")
            onFailure()
        }
    } finally {
        // The client is created for this call alone, so it is closed here whether the download
        // succeeded or failed.
        httpClient.close()
    }
}
