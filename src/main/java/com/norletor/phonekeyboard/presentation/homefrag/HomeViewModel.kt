/*
 * Holds three read-only StateFlows for the user's keyboards, hot keyboards and stickers, each
 * starting empty. Each flow is filled only when its matching get method is called, which runs the
 * repository query on Dispatchers.Default in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared. Construction also makes sure a fonts folder exists under filesDir and puts
 * robotoMedium.ttf there from the app assets.
 */
package com.norletor.phonekeyboard.presentation.homefrag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class HomeViewModel(val repository: KeyboardModelRepository) : ViewModel() {

    private val _myKeyboardModels = MutableStateFlow<List<KeyboardModel>>(emptyList())
    val myKeyboardModels = _myKeyboardModels.asStateFlow()

    private val _hotKeyboardModels = MutableStateFlow<List<KeyboardModel>>(emptyList())
    val hotKeyboardModels = _hotKeyboardModels.asStateFlow()

    private val _stickers = MutableStateFlow<List<StickerModel>>(emptyList())
    val stickers = _stickers.asStateFlow()

    init {
        // The result of mkdirs is not checked; if the folder cannot be made, opening the output
        // file below throws and the catch handles it.
        val directory = File("${MainApplication.getContext().filesDir.absolutePath}/fonts")

        // Create the folder if it doesn't exist
        if (!directory.exists()) {
            directory.mkdirs()
        }

        val fontFile = File("${MainApplication.getContext().filesDir.absolutePath}/fonts/robotoMedium.ttf")
        // The font is copied only when absent, and a failed copy is logged and its partial file removed.
        if (!fontFile.exists()) {
            try {
                // The copy runs synchronously in the constructor, on whichever thread creates the
                // ViewModel.
                MainApplication.getContext().assets.open("fonts/robotoMedium.ttf").use { inputStream ->
                    fontFile.outputStream().use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fontFile.delete()
            }
        }
    }

    fun getHotKeyboardModels() {
        viewModelScope.launch(Dispatchers.Default) {
            // Keeps at most the first 16 models, or fewer if the repository returns fewer.
            val list = repository.getAll().take(16)
            // A StateFlow ignores a value equal to its current one, so reloading an unchanged list
            // does not notify collectors.
            _hotKeyboardModels.emit(list)
        }
    }

    fun getMyKeyboardModels() {
        viewModelScope.launch(Dispatchers.Default) {
            val list = repository.getLocal()
            // Custom models come first, followed by local ones, and duplicates are not removed.
            val result = repository.getAllCustom().plus(list)
            _myKeyboardModels.emit(result)
        }
    }

    fun getStickers() {
        viewModelScope.launch(Dispatchers.Default) {
            // Like the hot list, the stickers are capped at the first 16.
            val list = repository.getStickers().take(16)
            _stickers.emit(list)
        }
    }
}
