/*
 * Forwards to navigateToResult and has no steps of its own.
 */
package com.norletor.phonekeyboard.presentation.custom

internal suspend fun CustomizationFragment.navigateAfterSave() {
    navigateToResult()
}
