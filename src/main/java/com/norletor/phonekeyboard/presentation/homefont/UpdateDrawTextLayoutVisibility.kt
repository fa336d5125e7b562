/*
 * Switches the draw text panel to the controls for the current state: every managed view is hidden
 * first, then only the views mapped to state.type are shown. In the Editing state it also focuses
 * the input and asks for the soft keyboard.
 */
package com.norletor.phonekeyboard.presentation.homefont

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextDataState
import com.norletor.phonekeyboard.presentation.drawtext.DrawTextType
import com.norletor.phonekeyboard.databinding.DrawTextLayoutBinding
import extensions.hide
import extensions.show

internal suspend fun updateDrawTextLayoutVisibility(
    b: DrawTextLayoutBinding,
    state: DrawTextDataState,
    visibleLayoutMap: Map<DrawTextType, List<View>>
) {
    b.rvColor.hide()
    b.llTextAlignment.hide()
    b.llTextArtSaturation.hide()
    b.llButton.hide()
    b.tvDone.hide()
    b.ivBack.hide()
    b.flBlackFrame.hide()
    b.etDrawText.hide()
    b.tvDrawText.hide()

    // A type with no entry in the map leaves everything hidden.
    visibleLayoutMap[state.type]?.forEach { it.show() }
    if (state.type == DrawTextType.Editing) {
        // Deferred with post so focus and the keyboard request run after this pass, once the input
        // has been made visible above.
        b.etDrawText.post {
            b.etDrawText.requestFocus()
            val imm = b.etDrawText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                b.etDrawText,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }
}
