/*
 * A confirmation dialog for deleting a sticker. It logs a view event when set up; a tap on
 * titleText then cancels and a tap on subtitleText confirms. Each tap logs its own event and
 * closes the dialog only from inside that logging callback, and only the confirm path runs
 * callback. onResume sizes and styles the window each time the dialog comes to the foreground.
 */
package com.norletor.phonekeyboard.presentation.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DialogStickerDeleteBinding
import app.analytics.Analytics
import ui.base.BaseBindingDialog

/**
 * Runs only after a confirm tap; the default does nothing, so a dialog built without a callback
 * just closes. A dialog the system recreates has lost its callback and closes in onCreate.
 */
class DialogStickerDelete(val callback: () -> Unit = { }) :
    BaseBindingDialog<DialogStickerDeleteBinding>() {
    override val inflate: (LayoutInflater) -> DialogStickerDeleteBinding =
        DialogStickerDeleteBinding::inflate

    private fun onCancelClick(view: View) {
        // Nothing is dismissed until Analytics.logEvent invokes the lambda passed to it.
        Analytics.logEvent("scDetailSticker_PopDelete_Cancel_Click", callback = {
            dismissOnCancel()
        })
    }

    private fun onConfirmClick(view: View) {
        Analytics.logEvent("scDetailSticker_PopDelete_Ok_Click", callback = {
            dismissOnConfirm()
        })
    }

    private fun dismissOnCancel() {
        dismissAllowingStateLoss()
    }

    private fun dismissOnConfirm() {
        // Dismisses before invoking callback. dismissAllowingStateLoss does not throw when the
        // host has already saved its state.
        dismissAllowingStateLoss()
        callback.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // The dialog takes 80% of the screen width
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        val deviceWidth = resources.displayMetrics.widthPixels
        // For a 1080 px wide screen this gives 864 px. The height keeps whatever value the window
        // attributes already held.
        params.width = (deviceWidth * 0.8).toInt()
        dialog!!.window
            ?.let {
                it.attributes = params
                // Replaces the window's default background with the rounded drawable.
                it.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.round_white20
                    ))
            }
    }

    override fun setupView() {
        super.setupView()
        Analytics.logEvent("scDetailSticker_PopDelete")
        binding?.titleText?.setOnClickListener { onCancelClick(it) }
        binding?.subtitleText?.setOnClickListener { onConfirmClick(it) }
    }

}
