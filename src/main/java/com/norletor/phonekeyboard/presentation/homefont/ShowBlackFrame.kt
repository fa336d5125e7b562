package com.norletor.phonekeyboard.presentation.homefont

import app.binding.DrawTextLayoutBinding
import utils.show

/**
 * Only shows the frame; edit-text focus is left untouched.
 */
internal suspend fun showBlackFrame(b: DrawTextLayoutBinding) {
    show(b.flBlackFrame)
}
