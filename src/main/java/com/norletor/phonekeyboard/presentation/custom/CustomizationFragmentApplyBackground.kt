package com.norletor.phonekeyboard.presentation.custom

import java.io.File

/**
 * Sets the copied file as the background and refreshes it.
 */
internal suspend fun CustomizationFragment.applyDestinationBackground(destinationFile: File) {
    viewModel.setBackgroundPath(
        destinationFile.absolutePath,
        true
    )
    // Refreshed after the path is set, so it picks up the new file.
    updateBackground()
}
