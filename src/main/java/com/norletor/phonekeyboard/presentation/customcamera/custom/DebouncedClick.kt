package com.norletor.phonekeyboard.presentation.customcamera.custom

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores taps coming less than intervalMs after the last accepted one, so
 * a double tap on a camera control runs its action once.
 */
fun View.setMDebouncedOnClickListener(intervalMs: Long = 600L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMs) {
            lastClick = now
            action(view)
        }
    }
}
