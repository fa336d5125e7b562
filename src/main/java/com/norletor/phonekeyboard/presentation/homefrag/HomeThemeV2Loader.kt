package com.norletor.phonekeyboard.presentation.homefrag

import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.presentation.theme.adapter.ThemeModel
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardCategory
import com.norletor.phonekeyboard.utils.Preferences
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the next page of Giphy and Pexels pictures for a category tab and appends them to
 * otherModels. A load already running makes this a no-op. As with the themes of a category, about
 * half of the new pictures need a rewarded ad, except those the user has unlocked before.
 */
fun HomeThemeV2ViewModel.loadMoreOthers(category: KeyboardCategory) {
    if (get_loadingGiphy().value) return
    get_loadingGiphy().value = true
    viewModelScope.launch(Dispatchers.IO) {
        try {
            // Giphy pages by offset, Pexels by page number (10 pictures a page), as in search.
            val giphy = repo.getGiphyByCategory(get_giphyModel().value.size, category)
            val pexels = repo.getPexelsPhotoByCategory(category, get_pexelsModel().value.size / 10 + 1).orEmpty()
            get_giphyModel().value = get_giphyModel().value + giphy
            get_pexelsModel().value = get_pexelsModel().value + pexels

            val unlockedGiphy = Preferences.rewardedGiphyList
            val unlockedPexels = Preferences.rewardedPexelsList
            val newModels = pexels.map {
                ThemeModel(it, !unlockedPexels.contains(it.id) && Random.nextDouble() <= 0.5)
            } + giphy.map {
                ThemeModel(it, !unlockedGiphy.contains(it.id) && Random.nextDouble() <= 0.5)
            }
            get_rewardedGiphyModel().value = get_rewardedGiphyModel().value + newModels.filter { it.isRewarded }.map { it.model }
            get_otherModels().value = get_otherModels().value + newModels
        } finally {
            get_loadingGiphy().value = false
        }
    }
}
