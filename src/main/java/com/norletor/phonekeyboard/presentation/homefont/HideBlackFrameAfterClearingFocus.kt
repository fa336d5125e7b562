/*
 * Clears focus from the draw text input, then hides its black frame overlay.
 */
package com.norletor.phonekeyboard.presentation.homefont

import com.norletor.phonekeyboard.databinding.DrawTextLayoutBinding
import extensions.hide

internal suspend fun hideBlackFrameAfterClearingFocus(b: DrawTextLayoutBinding) {
    b.etDrawText.clearFocus()
    b.flBlackFrame.hide()
}
