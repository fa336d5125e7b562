/*
 * Passes color models to the fragment's adapter, doing nothing while the adapter is null.
 */
package com.norletor.phonekeyboard.presentation.homefont

import com.norletor.phonekeyboard.presentation.customcamera.ColorModel

internal suspend fun HomeSpecialFontFragment.submitColorList(it: List<ColorModel>) {
    colorAdapter?.submitList(it)
}
