/*
 * Shows a feedback dialog with a text box whose font follows whether it holds text. Close only
 * dismisses. Reply hands the text to FeedbackUtils.sendFeedback, which opens a mail app, and then
 * dismisses. Each button's work runs inside the block passed to its analytics logging call.
 */
package com.norletor.phonekeyboard.presentation.setting

import app.analytics.Analytics
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import ads.AdRequestBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ui.base.BaseBindingDialog
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DialogFeedbackBinding
import extensions.DensityUtils

class DialogFeedback : BaseBindingDialog<DialogFeedbackBinding>() {
    override val inflate: (LayoutInflater) -> DialogFeedbackBinding = DialogFeedbackBinding::inflate

    /**
     * Sizing is applied on resume, once the dialog's window exists. The width is fixed at 300 dp,
     * the height wraps the content, and the default window background is replaced by a transparent
     * drawable.
     */
    override fun onResume() {
        super.onResume()
        val params = dialog!!.window!!.attributes
        params.width = DensityUtils.dpToPx(300f)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window?.let {
            it.attributes = params
            it.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.transparent_drawable))
        }
    }

    override fun setupView() {
        super.setupView()

        AdRequestBuilder.adManager.run {
            Analytics.logScreen("scFeedback")
        }
        binding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Returns early if the dialog is no longer attached. Non-empty text uses
                // roboto_medium and empty text uses roboto_regular.
                val context = context ?: return
                binding.etFeedback.typeface = ResourcesCompat.getFont(context, if (!s?.toString().isNullOrEmpty()) R.font.roboto_medium else R.font.roboto_regular)
            }
        })
        binding.closeButton.setOnClickListener {
            Analytics.logEvent("scFeedback_Close_CLICK") {
                dismissAllowingStateLoss()
            }
        }

        binding.replyButton.setOnClickListener {
            Analytics.logEvent("scFeedback_Reply_CLICK") {
                // Starting the mail intent can throw, e.g. when no app handles mailto. The error
                // is only printed, and the dialog still closes afterwards.
                try {
                    context?.let {
                        FeedbackUtils.sendFeedback(it, binding.etFeedback.text.toString())
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                dismissAllowingStateLoss()
            }
        }
    }
}
