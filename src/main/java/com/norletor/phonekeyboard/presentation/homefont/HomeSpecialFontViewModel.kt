/*
 * Exposes the special fonts and the favorite subset as state flows, doing its work on the IO
 * dispatcher. loadFonts builds a SpecialFontModel snapshot from each font's own applied, selected
 * and favorite state. setFavoriteFont and unlockFonts write Preferences, rebuild that snapshot by
 * asking each font again, then recompute favorites. favoriteFonts is only ever filtered from
 * specialFonts, so loadFonts must run first or both stay empty.
 */
package com.norletor.phonekeyboard.presentation.homefont

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.service.keyboard.SpecialFonts
import com.norletor.phonekeyboard.utils.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeSpecialFontViewModel : ViewModel() {
    private val _specialFonts = MutableStateFlow<List<SpecialFontModel>>(emptyList())
    val specialFonts: StateFlow<List<SpecialFontModel>> = _specialFonts.asStateFlow()

    private val _favoriteFonts = MutableStateFlow<List<SpecialFontModel>>(emptyList())
    val favoriteFonts: StateFlow<List<SpecialFontModel>> = _favoriteFonts.asStateFlow()

    fun loadFonts() {
        viewModelScope.launch(Dispatchers.IO) {
            _specialFonts.value = SpecialFonts.getSpecialFonts().map {
                SpecialFontModel(
                    it, it.hasBeenApplied(), it.isSelected,
                    it.isFavorite(), it.map(it.name)
                )
            }
            updateFavoriteFonts()
        }
    }

    /**
     * Toggles the font's favorite entry in one string of names, each followed by a comma; for
     * example "A,B," becomes "A," when B is removed. The lock serializes this read-modify-write
     * across concurrent calls on this view model.
     */
    fun setFavoriteFont(font: SpecialFontModel) {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(this@HomeSpecialFontViewModel) {
                if (font.isFavorite) {
                    Preferences.favoriteSpecialFont =
                        Preferences.favoriteSpecialFont.replace("${font.font.name},", "")
                } else {
                    Preferences.favoriteSpecialFont += "${font.font.name},"
                }
            }
            // Rows are rebuilt by asking each font again rather than flipping the passed model, so
            // the flag matches the string just written.
            _specialFonts.value = _specialFonts.value.map { item ->
                item.copy(isFavorite = item.font.isFavorite())
            }

            // This starts its own coroutine, which reads specialFonts when it runs and so sees the
            // rebuilt list.
            updateFavoriteFonts()

            withContext(Dispatchers.Main) {
                KeyboardIMEV2.currentKeyboardModel
                KeyboardIMEV2.instance?.refreshFontList()
            }
        }
    }

    /**
     * Makes the font current and, if it is not yet applied, counts one rewarded view and records
     * the font as applied. onCompleted runs on the main thread only after the list and the
     * keyboard are refreshed.
     */
    fun unlockFonts(font: SpecialFontModel, onCompleted: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            Preferences.currentSpecialFont = font.font.name
            if (!font.hasBeenApplied) {
                Preferences.fontsRewardedVideoCount++
                // After enough rewarded videos every special font is unlocked
                if (Preferences.fontsRewardedVideoCount >= 5) {
                    // For fonts X, Y and Z, this stores "X,Y,Z" and replaces the whole applied
                    // list.
                    Preferences.appliedSpecialFont =
                        SpecialFonts.getSpecialFonts().joinToString(",") { it.name }
                } else {
                    Preferences.appliedSpecialFont += "," + font.font.name
                }
            }

            // isCurrentFont is reread for every row, so the row that was current before is
            // cleared.
            _specialFonts.value = _specialFonts.value.map { item ->
                item.copy(
                    hasBeenApplied = item.font.hasBeenApplied(),
                    isCurrentFont = item.font.isSelected
                )
            }

            updateFavoriteFonts()

            withContext(Dispatchers.Main) {
                KeyboardIMEV2.currentKeyboardModel
                KeyboardIMEV2.instance?.refreshFontList()
                onCompleted.invoke()
            }
        }
    }

    fun updateFavoriteFonts() {
        viewModelScope.launch(Dispatchers.IO) {
            _favoriteFonts.value = _specialFonts.value.filter { it.isFavorite }
        }
    }
}
