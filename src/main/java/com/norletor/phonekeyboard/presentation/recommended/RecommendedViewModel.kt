/*
 * Holds the recommended screen's state as read-only StateFlows over mutable flows: trending
 * themes, themes for one category, trending stickers and a rotating selected index. Each load
 * function launches a coroutine on the IO dispatcher in viewModelScope, queries the repository and
 * replaces the matching flow's value, so callers start a load and then collect the flow. A Timer
 * started in init bumps the selected index until onCleared cancels it.
 */
package com.norletor.phonekeyboard.presentation.recommended

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.data.KeyboardModelRepository
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import util.ColorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class RecommendedViewModel(val repository: KeyboardModelRepository) : ViewModel() {

    val _trendingThemes = MutableStateFlow(listOf<KeyboardModel>())
    val trendingThemes: StateFlow<List<KeyboardModel>> = _trendingThemes.asStateFlow()

    val _categoryThemes = MutableStateFlow(listOf<KeyboardModel>())
    val categoryThemes: StateFlow<List<KeyboardModel>> = _categoryThemes.asStateFlow()

    val _trendingStickers = MutableStateFlow(listOf<StickerModel>())
    val trendingStickers: StateFlow<List<StickerModel>> = _trendingStickers.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

    private var timer = Timer()

    /**
     * The first tick runs with no delay, so the index moves from 0 to 1 at once and then grows
     * without wrapping; the task runs on the Timer's own thread.
     */
    init {
        // Advances the selected index every 5 seconds
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                _selectedIndex.value += 1
            }
        }, 0, 5000)
    }

    override fun onCleared() {
        // Cancelling stops the periodic task once the ViewModel is cleared; nothing restarts it.
        timer.cancel()
        super.onCleared()
    }

    fun loadCategoryThemes(id: Int) {
        // Repeated calls each launch a separate coroutine, so whichever finishes last sets the
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            _categoryThemes.value = repository.getModelByCategory(id)
        }
    }

    fun loadStickers() {
        viewModelScope.launch(Dispatchers.IO) {
            val models = repository.getStickers().toList()
            ColorParser.log("Stickers: $models")
            _trendingStickers.value = models
        }

    }

    fun loadTrendingThemes() {
        viewModelScope.launch(Dispatchers.IO) {
            val themes = repository.getAll().toList()
            // Keeps at most the first 13 themes: a list of 20 becomes indexes 0..12, and a list of
            // 5 is kept as is.
            _trendingThemes.value = if (themes.size >= 13) themes.subList(0, 13) else themes
        }
    }
}
