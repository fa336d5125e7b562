/*
 * Shows a loading dialog whose layout comes from a view binding. onCreateDialog styles the window
 * with a drawable background and a width of four fifths of the screen. The companion's show builds
 * the dialog and attaches it to the calling fragment's child fragment manager.
 */
package com.norletor.phonekeyboard.presentation.custom

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import ui.base.BaseBindingDialog
import ui.base.BaseFragment
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DialogLoading2Binding
import navigation.FragmentNavigator

class CustomizationLoadingDialog : BaseBindingDialog<DialogLoading2Binding>() {

    override val inflate: (LayoutInflater) -> DialogLoading2Binding
        get() = DialogLoading2Binding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                this.setBackgroundDrawableResource(R.drawable.bg_item_dialog)
                attributes = attributes.apply {
                    // System display metrics give the full screen width, and integer arithmetic
                    // multiplies before dividing, so 1080 px becomes 864.
                    width = Resources.getSystem().displayMetrics.widthPixels * 4 / 5
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base setup.
     */
    override fun setupView() {
        super.setupView()
    }

    companion object {
        fun show(fragment: BaseFragment<*>): CustomizationLoadingDialog {
            return CustomizationLoadingDialog().apply {
               // The companion's class name serves as the fragment tag. Showing the dialog through
               // the child manager ties its lifetime to the calling fragment.
               FragmentNavigator.show(this, fragment.childFragmentManager, Companion::class.java.name)
            }
        }
    }
}
