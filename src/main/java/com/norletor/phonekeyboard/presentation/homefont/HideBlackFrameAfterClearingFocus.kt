package com.norletor.phonekeyboard.presentation.homefont

import app.binding.DrawTextLayoutBinding
import utils.hide

/**
 * Clears edit-text focus first, then hides the frame, unconditionally.
 */
internal suspend fun hideBlackFrameAfterClearingFocus(b: DrawTextLayoutBinding) {
    b.etDrawText.clearFocus()
    hide(b.flBlackFrame)
}
