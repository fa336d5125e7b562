package app.keyboard.layout

import com.norletor.phonekeyboard.service.keyboard.ui.main.MainKeyboard
import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then shows the language popup if space is still being long-pressed and a
 * preview is pending. Afterwards the pending flag is cleared and the show-keyboard job is
 * cancelled.
 */
suspend fun MainKeyboard.spaceLongPressReset() {
    // The 200 ms wait lets a release of space arrive first, so a short tap never opens the popup.
    delay(200)
    try {
        if (mIsLongPressingSpace && previewPending == true) {
            MainKeyboard.showLanguagePopup(this)
        }
    } catch (e: Exception) {
        // Errors while showing the popup are ignored
    } finally {
        // This runs even when the popup throws, so the pending flag and job never outlast one long
        // press.
        previewPending = null
        shouldShowKeyboardJob?.cancel()
        shouldShowKeyboardJob = null
    }
}
