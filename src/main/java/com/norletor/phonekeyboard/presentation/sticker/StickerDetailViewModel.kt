/*
 * Backs a sticker detail screen: the caller sets stickerModel, then downloads, removes or lists
 * other stickers, with the work done on IO coroutines in viewModelScope. A download collects
 * Boolean results from StickerDownloadCoroutine. On true, it saves the sticker, asks a running
 * keyboard's sticker view model to reload, then marks the state DOWNLOADED; false resets it to
 * NOT_DOWNLOADED. Removal deletes the sticker and triggers the same keyboard reload.
 */
package com.norletor.phonekeyboard.presentation.sticker

import androidx.lifecycle.ViewModel
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.presentation.themedetail.ModelDownloadState
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import com.norletor.phonekeyboard.utils.StickerDownloadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.flow

class StickerDetailViewModel(val repository: KeyboardModelRepository) : ViewModel() {

    /**
     * Must be set before downloadStickers or removeSticker, which return without doing anything
     * while it is null.
     */
    var stickerModel: StickerModel? = null

    private val _moreSticker = MutableStateFlow<List<StickerModel>>(emptyList())
    val moreSticker = _moreSticker.asStateFlow()

    private val _modelDownloadState = MutableStateFlow<ModelDownloadState>(ModelDownloadState.NOT_DOWNLOADED)
    val modelDownloadState = _modelDownloadState.asStateFlow()

    fun downloadStickers(
        onProgressUpdate: (Int) -> Unit = {}
    ) {
        // The local copy keeps the coroutine working on the model present at call time even if the
        // property is reassigned later.
        val stickerModel = stickerModel ?: return
        // Set synchronously before the launch, so observers see DOWNLOADING immediately.
        _modelDownloadState.value = ModelDownloadState.DOWNLOADING
        viewModelScope.launch(Dispatchers.IO) {
            val resource = HttpClient()
            // With collectLatest, a new emission cancels handling of the previous one still in
            // progress, for example during the delay below.
            flow { StickerDownloadCoroutine(stickerModel, resource, viewModelScope).download(this) }.collectLatest { isDownloaded ->
                when(isDownloaded) {
                    true -> {
                        repository.insert(stickerModel)
                        val keyboardView = KeyboardIMEV2.instance
                        if (keyboardView != null) {
                            val keyboardViewModel = keyboardView.stickerViewModel
                            val keyboardScope = keyboardView.scope
                            // The reload runs in the keyboard's own scope, so it is not cancelled
                            // when this view model's scope ends.
                            keyboardScope.launch(Dispatchers.IO) {
                                keyboardViewModel.refreshStickers()
                            }
                        }
                        delay(500)
                        _modelDownloadState.value = ModelDownloadState.DOWNLOADED()
                    }
                    false -> _modelDownloadState.value = ModelDownloadState.NOT_DOWNLOADED
                }
            }
        }
    }

    fun removeSticker() {
        val stickerModel = stickerModel ?: return
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(stickerModel)
            val keyboardView = KeyboardIMEV2.instance
            if (keyboardView != null) {
                val keyboardViewModel = keyboardView.stickerViewModel
                val keyboardScope = keyboardView.scope
                keyboardScope.launch(Dispatchers.IO) {
                    keyboardViewModel.refreshStickers()
                }
            }
        }
    }

    fun resetDownloadState() {
        // Sets NOT_DOWNLOADED unconditionally; a download still running can later overwrite it.
        _modelDownloadState.value = ModelDownloadState.NOT_DOWNLOADED
    }

    fun getMoreSticker() {
        viewModelScope.launch(Dispatchers.IO) {
            // Excludes the sticker being shown by comparing ids.
            val data = repository.getStickers().filter { it.id != stickerModel?.id }.toList()
            _moreSticker.value = data
        }
    }
}
