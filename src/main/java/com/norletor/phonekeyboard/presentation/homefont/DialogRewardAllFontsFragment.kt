/*
 * Shows a dialog that asks the user to watch videos to unlock all fonts, tracking progress from a
 * shared videoCount flow. A caller opens it through show(), which stores the play-next callback
 * and adds the dialog to the given fragment's child fragment manager. While the dialog is at least
 * STARTED, it shows the count as progress and dismisses itself once the count reaches five. The
 * shown click handler only runs the callback and does not dismiss the dialog.
 */
package com.norletor.phonekeyboard.presentation.homefont

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentDialogRewardAllFontsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.analytics.Analytics
import extensions.showSafely
import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint
class DialogRewardAllFontsFragment :
    Hilt_DialogRewardAllFontsFragment<FragmentDialogRewardAllFontsBinding>() {

    /**
     * show() does not assign this, so it must be set before setUpObserver reads it, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var videoCount: MutableStateFlow<Int>

    /**
     * Set only through show(). A fragment recreated by the system would go back to this no-op, so
     * a recreated dialog closes in onCreate.
     */
    var onPlayNextClick: () -> Unit = {}
    /**
     * Hands the generated binding's inflate function to the base class, which uses it to create
     * the view.
     */
    override val inflate: (
        LayoutInflater,
    ) -> FragmentDialogRewardAllFontsBinding
        get() = FragmentDialogRewardAllFontsBinding::inflate

    companion object {
        fun show(fragment: Fragment, onPlayNextClick: () -> Unit) {
            val dialog =
                DialogRewardAllFontsFragment().apply {
                    this.onPlayNextClick =
                        onPlayNextClick
                }
            // Uses the companion class name as the tag, so every instance gets the same fragment
            // tag.
            dialog.showSafely(fragment.childFragmentManager, Companion::class.java.name)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window!!
        val params = window.attributes
        // Set the dialog width to 90% of the screen width
        val displayMetrics = resources.displayMetrics
        // For example, a screen 1080 pixels wide gives a dialog 972 pixels wide.
        params.width = (displayMetrics.widthPixels * 0.9).toInt()
        dialog!!.window?.let { window ->
            window.attributes = params
            window.setBackgroundDrawableResource(
                R.drawable.bg_round_12,
            )
        }
    }

    override fun setUpObserver() {
        super.setUpObserver()
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                videoCount.collectLatest { count ->
                    if (count >= 5) {
                        dismissAllowingStateLoss()
                        // Enough videos watched: stop observing
                        this@repeatOnLifecycle.cancel(null)
                    } else {
                        binding.tvVideoCount.text =
                            getString(
                                R.string.view_videos_to_unlock_all_fonts,
                                count,
                                5,
                            )
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        Analytics.logEvent("scPopGetAllFont")
        binding.layoutPlayNext.setOnClickListener {
            onPlayNextClick.invoke()
        }
    }
}
