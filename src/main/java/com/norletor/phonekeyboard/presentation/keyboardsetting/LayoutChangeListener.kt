package com.norletor.phonekeyboard.presentation.keyboardsetting

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the window's visible frame under rootView and reports each change of the soft keyboard
 * between shown and hidden, with the height it covers.
 */
class LayoutChangeListener(
    private val rootView: View,
    private val onChange: (isVisible: Boolean, height: Int) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var wasVisible: Boolean? = null

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val keyboardHeight = rootView.height - rect.bottom
        // Anything covering more than 15% of the root counts as the keyboard; smaller gaps are
        // system bars.
        val isVisible = keyboardHeight > rootView.height * 0.15
        if (isVisible != wasVisible) {
            wasVisible = isVisible
            onChange(isVisible, keyboardHeight)
        }
    }
}
