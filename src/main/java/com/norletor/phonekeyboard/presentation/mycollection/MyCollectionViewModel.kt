/*
 * Holds the three collection lists as read-only state flows that start empty and are filled by one
 * load from the repository.
 */
package com.norletor.phonekeyboard.presentation.mycollection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyCollectionViewModel(
    val repo: KeyboardModelRepository,
) : ViewModel() {
    private val _themesDownloaded = MutableStateFlow<List<KeyboardModel>>(emptyList())
    val themesDownloaded = _themesDownloaded.asStateFlow()

    private val _themesCreated = MutableStateFlow<List<KeyboardModel>>(emptyList())
    val themesCreated = _themesCreated.asStateFlow()


    private val _stickers = MutableStateFlow<List<StickerModel>>(emptyList())
    val stickers = _stickers.asStateFlow()

    /**
     * Runs on the IO dispatcher and sets the lists one after another (created themes, downloaded
     * themes, stickers); until each is set its flow stays empty, so a page bound earlier shows its
     * empty text.
     */
    fun getCollection() {
        viewModelScope.launch(Dispatchers.IO) {
            _themesCreated.value = repo.getAllCustom()
            _themesDownloaded.value = repo.getLocal()
            _stickers.value = repo.getLocalSticker()
        }
    }
}
