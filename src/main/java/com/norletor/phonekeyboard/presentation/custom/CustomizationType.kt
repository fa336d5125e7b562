package com.norletor.phonekeyboard.presentation.custom

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R

/**
 * The editor's tabs in pager order. position is the tab's index when every tab is shown; the
 * LENS tab is skipped while the model has a GIF background (see getTruePosition).
 */
enum class CustomizationType(val position: Int, val tabName: String) {
    BACKGROUND(0, "Background"),
    KEYS(1, "Keys"),
    LENS(2, "Lens"),
    FONT(3, "Font"),
    EFFECTS(4, "Effects"),
    SOUNDS(5, "Sounds");

    /**
     * The icon a tab shows while it is selected.
     */
    val tabIcon: Drawable?
        get() = ContextCompat.getDrawable(MainApplication.getContext(), R.drawable.selected)
}
