/*
 * Holds the data for the theme result screen in two state flows. One flow holds up to 13 shuffled
 * keyboard themes and the other holds shuffled stickers. Each flow is filled from the repository
 * on a background coroutine when its load method is called.
 */
package com.norletor.phonekeyboard.presentation.themeresult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ThemeResultViewModel(val repository: KeyboardModelRepository) : ViewModel() {
    val stickers = MutableStateFlow<List<StickerModel>>(emptyList())
    val _stickers = stickers.asStateFlow()

    val _trendingThemes = MutableStateFlow<List<KeyboardModel>>(listOf())
    val trendingThemes = _trendingThemes.asStateFlow()

    fun loadTrendingThemes() {
        // Runs on Dispatchers.Default within viewModelScope, so the repository call stays off the
        // main thread and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            // The list is shuffled before it is cut, so each call can give a different set: 20
            // themes give 13 random ones, while 8 themes give all 8 in random order.
            var themeList = repository.getAll().shuffled()
            // Only the first 13 themes are shown as trending
            if (themeList.size >= 13)
                themeList = themeList.subList(0, 13)
            _trendingThemes.value = themeList
        }
    }

    fun loadStickers() {
        viewModelScope.launch(Dispatchers.Default) {
            val data = repository.getStickers().shuffled()
            stickers.value = data
        }
    }
}
