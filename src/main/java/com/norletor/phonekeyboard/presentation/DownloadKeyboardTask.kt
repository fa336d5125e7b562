/*
 * Downloads a keyboard pack and fetches its key font as two flows, then merges their latest values
 * with combine. Each merged result goes to DownloadResultCollector, which saves the model on true
 * and cleans up on false. Progress from the pack download is forwarded to onProgressUpdate.
 */
package com.norletor.phonekeyboard.presentation

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.DownloadKeyboardPack
import com.norletor.phonekeyboard.utils.FetchKeyFont
import kotlinx.coroutines.flow.combine
import io.ktor.client.HttpClient

suspend fun downloadTheme(
    keyboardModel: KeyboardModel,
    overwrite: Boolean,
    onProgressUpdate: (Int) -> Unit,
    viewModel: ActivityViewModel,
    onFinish: () -> Unit,
    onFailure: () -> Unit,
) {
    val updateFunc = { progress: Int -> onProgressUpdate(progress) }

    // A new client is made for each call and is handed only to DownloadKeyboardPack.
    val httpClient = HttpClient()
    // The keyboard counts as ready only when both the pack and its font are available.
    combine(
        DownloadKeyboardPack(keyboardModel, httpClient, overwrite, updateFunc),
        FetchKeyFont(keyboardModel)
    ) { packDownloaded, fontFetched ->
        packDownloaded && fontFetched
    }.collect(
        DownloadResultCollector(
            viewModel,
            keyboardModel,
            onFinish,
            onFailure
        )
    )
}
