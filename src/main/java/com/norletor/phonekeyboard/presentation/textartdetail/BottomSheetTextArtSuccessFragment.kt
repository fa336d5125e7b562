/*
 * Shows a bottom sheet after a text art or kaomoji result, with isKaomoji choosing the message and
 * the analytics event name. onCreateDialog builds the dialog and sets the lazily cached binding as
 * its content. When the dialog shows, it expands the sheet and calls bind to wire both buttons.
 * Both buttons dismiss the sheet and run onDismiss. The title button also passes an event name to
 * placement, and only the callback given to placement navigates to the theme result screen.
 */
package com.norletor.phonekeyboard.presentation.textartdetail

import ads.placement
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.presentation.MainActivity
import com.norletor.phonekeyboard.presentation.themeresult.ThemeResultFragment
import com.norletor.phonekeyboard.databinding.ItemTextBinding

class BottomSheetTextArtSuccessFragment(
    val isKaomoji: Boolean = false,
    val onDismiss: () -> Unit = {
    },
) :
    BottomSheetDialogFragment() {

    // This binding is created once per fragment instance and reused by every onCreateDialog call.
    // That reuse is why its root is removed from any earlier parent before setContentView.
    val binding by lazy { ItemTextBinding.inflate(layoutInflater) }

    fun bind() {
        binding.apply {
            valueText.text = getString(if (isKaomoji) 2131952320 else 2131952321)
            detailText.setOnClickListener {
                dismissAllowingStateLoss()
                // onDismiss comes from the caller. Anything it throws is printed, so the click
                // handler still finishes.
                try {
                    onDismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            titleText.setOnClickListener {
                dismissAllowingStateLoss()
                try {
                    onDismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The event name depends on isKaomoji. Navigation happens only inside the
                // callback, and the dismissal has already been requested by then.
                placement(
                    if (isKaomoji) {
                        "scDetailKaomoji_popSuccess_TryItNow_Click"
                    } else {
                        "scDetailTextArt_popSuccess_TryItNow_Click"
                    },
                    callback = {
                        (activity as MainActivity?)?.navController()
                            ?.navigate(
                                R.id.themeResultFragment,
                                bundleOf(
                                    ThemeResultFragment.IS_THEME to (if (isKaomoji) {
                                        // ThemeResultFragment reads the IS_THEME argument as
                                        // either the kaomoji key or the text art key, chosen by
                                        // isKaomoji.
                                        ThemeResultFragment.KEY_KAOMOJI
                                    } else ThemeResultFragment.KEY_TEXT_ART)
                                ),
                                null
                            )
                    }
                )
            }
        }
    }

    // isKaomoji and onDismiss live only in the instance that TextArtDetailFragment built, so a
    // sheet the system recreates closes.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // bind runs on every show, so the text and both click listeners are set again each
            // time the dialog appears.
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.apply {
                    // Posting delays expansion until after layout, so expandSheet reads a real
                    // measuredHeight instead of zero.
                    post {
                        expandSheet(this)
                    }
                }
                binding.apply {
                    try {
                        bind()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Detach the cached binding root from any previous parent before reusing it
            try {
                (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            setContentView(binding.root)
        }
    }

    private fun expandSheet(bottomSheet: View) {
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Making the peek height the full measured height means a collapsed state still shows the
        // whole sheet.
        behavior.peekHeight =
            bottomSheet.measuredHeight
    }


}
