/*
 * Counts rewarded videos watched to unlock special fonts and mirrors the stored count into a flow
 * supplied by the caller. unlockFonts raises the persisted count on the IO dispatcher, unlocks
 * every font once the count reaches five, publishes the count, then asks any running keyboard
 * instance to reload its font list on the main thread.
 */
package com.norletor.phonekeyboard.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2
import com.norletor.phonekeyboard.utils.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.norletor.phonekeyboard.service.keyboard.SpecialFonts

class HomeViewModel(
    val rewardedVideoCount: MutableStateFlow<Int>
): ViewModel() {
    var currentPage = 0

    fun unlockFonts() {
        viewModelScope.launch(Dispatchers.IO) {
            Preferences.fontsRewardedVideoCount = Preferences.fontsRewardedVideoCount + 1
            // After enough rewarded videos every special font is unlocked
            if (Preferences.fontsRewardedVideoCount >= 5) {
                // All font names are stored as one comma-joined string, so fonts A and B become
                // "A,B".
                Preferences.appliedSpecialFont =
                    SpecialFonts.getSpecialFonts().joinToString(separator = ",") { font -> font.name }
            }
            updateFontsRewardedVideoCount()
            // The safe call skips the refresh when no keyboard instance exists.
            withContext(Dispatchers.Main) {
                KeyboardIMEV2.instance?.refreshFontList()
            }
        }
    }

    fun updateFontsRewardedVideoCount() {
        // Reads the persisted count and publishes it; collectors see an emission only when it
        // differs from the current value.
        rewardedVideoCount.value = Preferences.fontsRewardedVideoCount
    }
}
