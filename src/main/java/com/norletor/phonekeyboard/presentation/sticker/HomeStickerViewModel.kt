/*
 * Loads stickers from the repository on an IO coroutine and orders them by where each sticker's
 * name appears in the remote sort config's sticker list. It then publishes the list through a
 * read-only StateFlow. Loading runs once at construction and again whenever getStickers is called.
 */
package com.norletor.phonekeyboard.presentation.sticker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.data.remote.RemoteDataSource
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeStickerViewModel(
    val repository: KeyboardModelRepository,
    val remoteDataSource: RemoteDataSource,
): ViewModel() {
    private val _stickerList = MutableStateFlow<List<StickerModel>>(emptyList())
    val stickerList = _stickerList.asStateFlow()

    init {
        getStickers()
    }
    fun getStickers() {
        viewModelScope.launch(Dispatchers.IO) {
            val sortConfig = remoteDataSource.getSortConfig().sticker
            // Stickers missing from the remote sort order go last
            val data = repository.getStickers().sortedBy { sticker ->
                val index = sortConfig.indexOf(sticker.name)
                // With sort config ["b","a"], "b" gets 0, "a" gets 1 and an unlisted "c" gets
                // MAX_VALUE; sortedBy is stable, so unlisted stickers keep repository order.
                if (index == -1) Int.MAX_VALUE else index
            }
            _stickerList.value = data
        }
    }
}
