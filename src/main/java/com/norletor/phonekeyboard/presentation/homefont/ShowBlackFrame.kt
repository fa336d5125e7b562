/*
 * Makes the black frame overlay of the draw text layout visible.
 */
package com.norletor.phonekeyboard.presentation.homefont

import com.norletor.phonekeyboard.databinding.DrawTextLayoutBinding
import extensions.show

internal suspend fun showBlackFrame(b: DrawTextLayoutBinding) {
    b.flBlackFrame.show()
}
