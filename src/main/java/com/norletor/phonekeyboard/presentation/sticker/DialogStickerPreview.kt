/*
 * Shows one image from url in a dialog whose window onResume resizes to a square 80% of the screen
 * width. The image is requested through Glide when the view is set up, so url must be assigned
 * before then.
 */
package com.norletor.phonekeyboard.presentation.sticker

import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DialogStickerPreviewBinding
import ui.base.BaseBindingDialog

class DialogStickerPreview(var url: String = ""): BaseBindingDialog<DialogStickerPreviewBinding>() {
    override val inflate: (LayoutInflater) -> DialogStickerPreviewBinding =
        DialogStickerPreviewBinding::inflate

    private fun loadUrl(url: String) {
        // Glide.with(this) ties the request to this dialog's lifecycle.
        Glide
            .with(this)
            .load(url)
            .into(binding.imageView)
    }

    override fun onResume() {
        super.onResume()

        // The dialog is a square of 80% of the screen width
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        val deviceWidth = resources.displayMetrics.widthPixels
        params.width = (deviceWidth * 0.8).toInt()
        // Both sides come from the width, so a 1000 px wide screen gives an 800 by 800 px window.
        params.height = (deviceWidth * 0.8).toInt()

        dialog!!.window
            ?.let {
                it.attributes = params
                it.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.round_white15))
            }
    }

    override fun setupView() {
        super.setupView()
        loadUrl(url)
    }

}
