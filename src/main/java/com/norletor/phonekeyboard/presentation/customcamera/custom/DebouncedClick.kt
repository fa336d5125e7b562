package com.norletor.phonekeyboard.presentation.customcamera.custom

import android.view.View
import com.norletor.phonekeyboard.utils.DebouncedClickListener

/**
 * A click listener that ignores taps coming less than intervalMs after the last accepted one, so
 * a double tap on a camera control runs its action once.
 */
fun View.setMDebouncedOnClickListener(intervalMs: Long = 600L, action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMs) { action(this) })
}
