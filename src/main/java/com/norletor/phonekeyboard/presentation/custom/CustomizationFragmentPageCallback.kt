/*
 * Maps a ViewPager2 page index to a true position through the view model, logs a tab event named
 * for that position, and hands the same position to the fragment's slider update.
 */
package com.norletor.phonekeyboard.presentation.custom

import app.analytics.Analytics
import androidx.viewpager2.widget.ViewPager2

/**
 * Logs the selected customization tab and updates the sliders for it.
 */
class CustomizationFragmentPageCallback(private val fragment: CustomizationFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Page index and true position can differ, so both the event choice and the slider update
        // use truePosition.
        val truePosition = fragment.viewModel.getTruePosition(position)
        Analytics.logEvent(
            when (truePosition) {
                CustomizationType.BACKGROUND.position -> "scCustomization_tabBg_CLICK"
                CustomizationType.LENS.position -> "scCustomization_tabLens_CLICK"
                CustomizationType.FONT.position -> "scCustomization_tabFonts_CLICK"
                CustomizationType.SOUNDS.position -> "scCustomization_tabSound_CLICK"
                CustomizationType.EFFECTS.position -> "scCustomization_tabEffects_CLICK"
                CustomizationType.KEYS.position -> "scCustomization_tabKeys_CLICK"
                else -> "scCustomization_tabAuto_CLICK"
            }
        ) { fragment.updateSliderVisibility(truePosition) }
    }
}
