/*
 * Backs a theme detail screen by holding one selected keyboard model and publishing its download
 * state, progress, related themes and local presence as state flows. Callers must set
 * keyboardModel first, because update, delete, getMoreThemes and both existence checks read it.
 * Most work runs in viewModelScope on the IO dispatcher. download joins a pack download flow with
 * a font fetch flow: when both report true the model is saved and marked DOWNLOADED, and otherwise
 * its files are deleted and the state goes back to NOT_DOWNLOADED.
 */
package com.norletor.phonekeyboard.presentation.themedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.utils.DownloadKeyboardPack
import com.norletor.phonekeyboard.utils.FetchKeyFont
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import io.ktor.client.HttpClient
import kotlin.random.Random

class ThemeDetailViewModel(val keyboardModelRepository: KeyboardModelRepository) :
    ViewModel() {

    /**
     * Null until the screen assigns it; update and delete use !! and throw if called before then.
     */
    val keyboardModel = MutableStateFlow<KeyboardModel?>(null)

    private val _modelDownloadState =
        MutableStateFlow<ModelDownloadState>(ModelDownloadState.NOT_DOWNLOADED)
    val modelDownloadState = _modelDownloadState.asStateFlow()

    private val _moreThemes = MutableStateFlow<List<KeyboardModel>>(emptyList())
    val moreThemes = _moreThemes.asStateFlow()

    private val _progress = MutableStateFlow(0)
    val progress = _progress.asStateFlow()

    private val _isFileExists = MutableStateFlow(false)
    val isFileExists = _isFileExists.asStateFlow()

    fun getMoreThemes() {
        viewModelScope.launch(Dispatchers.IO) {
            keyboardModel.value?.let {
                // Keeps themes from the same category minus the current id; the list is left
                // unchanged while keyboardModel is null.
                _moreThemes.value = keyboardModelRepository.getModelByCategory(it.categoryId)
                    .filter { it.id != keyboardModel.value?.id }
            }
        }
    }

    fun update() {
        viewModelScope.launch(Dispatchers.IO) {
            // Replaces the held model with the repository's copy looked up by name.
            keyboardModel.value = keyboardModelRepository.getByName(keyboardModel.value!!.name)
        }
    }


    fun save(keyboardModel: KeyboardModel) {
        viewModelScope.launch(Dispatchers.IO) {
            keyboardModelRepository.insert(keyboardModel)
        }
    }


    fun download(
        keyboardModel: KeyboardModel,
        overwrite: Boolean = true,
        onProgressUpdate: (Int) -> Unit = {},
        onFinish: () -> Unit = {},
    ) {
        // Set before launching so observers see DOWNLOADING at once, not only after the IO
        // coroutine starts.
        _modelDownloadState.value = ModelDownloadState.DOWNLOADING
        viewModelScope.launch(Dispatchers.IO) {
            _modelDownloadState.value = ModelDownloadState.DOWNLOADING
            _progress.value = 0
            // Client handed to the pack download
            val client = HttpClient()
            val downloadProcess = DownloadKeyboardPack(
                keyboardModel,
                client,
                overwrite,
                onProgressUpdate,
            )
            val fetchFontProcess = FetchKeyFont(keyboardModel)
            // combine emits again whenever either flow emits, once both have emitted, so this
            // block can run several times; pack true with font false yields false.
            downloadProcess.combine(fetchFontProcess) { x, y ->
                x && y
            }.collect {
                if (it) {
                    save(keyboardModel)
                    _modelDownloadState.value = ModelDownloadState.DOWNLOADED(onFinish)
                    checkFileExists()
                } else {
                    KeyboardMediaUtils.deleteModelFile(keyboardModel)
                    resetModelDownloadState()
                }
            }
        }
    }

    fun checkFileExists() {
        viewModelScope.launch(Dispatchers.IO) {
            // Looks only at local models; isFileExists() also counts custom ones.
            _isFileExists.value = keyboardModelRepository.getLocal().contains(keyboardModel.value)
        }
    }

    /**
     * Returns a Deferred the caller must await, and leaves the isFileExists flow untouched.
     */
    fun isFileExists() = viewModelScope.async(Dispatchers.IO) {
        keyboardModelRepository.getLocal().contains(keyboardModel.value) ||
                keyboardModelRepository.getAllCustom().contains(keyboardModel.value)
    }

    fun initCustomizeKeyboard(original: KeyboardModel): KeyboardModel {
        val keyboardBackground = KeyboardModel.KeyboardBackground()
        original.keyboardBackground.gifImage?.let {
            // Each stored file name is prefixed with the original's model path, so image "bg.png"
            // becomes getModelPath(original) + "/bg.png".
            keyboardBackground.gifImage =
                KeyboardMediaUtils.getModelPath(original) + "/${it}"
        }
        original.keyboardBackground.image?.let {
            keyboardBackground.image =
                KeyboardMediaUtils.getModelPath(original) + "/${it}"
        }
        original.keyboardBackground.colorString?.let {
            keyboardBackground.colorString = it
        }
        val updateModel =
            KeyboardModel(
                id = -Random.nextInt(0, 100000),
                name = System.currentTimeMillis().toString(),
                categoryId = KeyboardModel.CUSTOM_CATEGORY_ID,
                keyboardBackground = keyboardBackground,
                keyTextColor = "#000000",
                keyTextSize = 22f
            )
        // The returned path is discarded.
        KeyboardMediaUtils.getModelPath(updateModel)
        return updateModel
    }

    fun delete() {
        viewModelScope.launch(Dispatchers.IO) {
            // Files go before the repository entry, then isFileExists is refreshed.
            KeyboardMediaUtils.deleteModelFile(keyboardModel.value!!)
            keyboardModelRepository.delete(keyboardModel.value!!)
            checkFileExists()
        }
    }


    /**
     * Also used by download when the combined result is false.
     */
    fun resetModelDownloadState() {
        _modelDownloadState.value =
            ModelDownloadState.NOT_DOWNLOADED
    }


}
