/*
 * Shows the survey as a near-full-width dialog listing options from SurveyOneAdapter. The send
 * container logs a send event with the chosen title and dismisses; any dismissal first logs a
 * close event.
 */
package com.norletor.phonekeyboard.presentation.survey

import app.analytics.Analytics
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import ui.base.BaseBindingDialog
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DialogSurveyOneBinding
import extensions.DensityUtils

class DialogSurveyOne : BaseBindingDialog<DialogSurveyOneBinding>() {

    override val inflate: (LayoutInflater) -> DialogSurveyOneBinding
        get() = DialogSurveyOneBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setBackgroundDrawableResource(R.drawable.dialog_bg)

            val layoutParams = attributes
            // Leaves a 40 dp margin split across both sides; for example, a 1080 px wide display
            // where dpToPx(40f) gives 120 yields a 960 px wide dialog.
            layoutParams.width = resources.displayMetrics.widthPixels - DensityUtils.dpToPx(40f)
            attributes = layoutParams
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        Analytics.logEvent("scSurvey_Close_CLICK"){
            // The base dismissal runs inside the logging callback, so it happens only when
            // logEvent invokes that block.
            super.onDismiss(dialog)
        }
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            Analytics.logScreen("scSurvey")

            val adapter = SurveyOneAdapter()
            recyclerView.adapter = adapter

            frameContainer.setOnClickListener {
                Analytics.logEvent("scSurvey_Send_CLICK", params = {
                    if (adapter.selected.isNotEmpty()) {
                        param(
                            "surveyValue",
                            adapter.selected.joinToString(separator = "") { it.title })
                    }
                }) {
                    dismiss()
                }
            }
        }
    }
}
