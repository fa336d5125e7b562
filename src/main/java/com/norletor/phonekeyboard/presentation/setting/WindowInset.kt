package com.norletor.phonekeyboard.presentation.setting

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Pads the bottom of the view by the window's system-bar inset, so its last row stays clear of
 * the navigation bar. Nothing changes while the window has no insets yet.
 */
fun View.applyWindowInset(window: Window) {
    val insets = ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: return
    updatePadding(bottom = insets.bottom)
}
