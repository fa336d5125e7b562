/*
 * Writes the value, truncated toward zero, as a percent label: 42.9 shows 42%.
 */
package com.norletor.phonekeyboard.presentation.homefont

import com.norletor.phonekeyboard.databinding.DrawTextLayoutBinding

internal suspend fun setPercentText(b: DrawTextLayoutBinding, it: Float) {
    b.tvValue.text = "${it.toInt()}%"
}
