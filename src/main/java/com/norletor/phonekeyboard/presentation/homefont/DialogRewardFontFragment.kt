/*
 * Shows a dialog that offers to unlock one special font, or all fonts by watching videos. The
 * companion show() builds the fragment, hands it the font and two click callbacks, and shows it on
 * the given fragment's parent manager. setupView fills the title and wires the buttons.
 * setUpObserver follows the watched-video count while the dialog is started and closes it at five.
 * videoCount is lateinit, so the caller has to assign it before setUpObserver reads it.
 */
package com.norletor.phonekeyboard.presentation.homefont

import ads.AdRequestBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentDialogRewardFontBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.showSafely
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DialogRewardFontFragment : 
    Hilt_DialogRewardFontFragment<FragmentDialogRewardFontBinding>() {
    
    var specialFontModel: SpecialFontModel? = null
    var onUnlockFontClick: () -> Unit = {}
    var onUnlockAllFontsClick: () -> Unit = {}
    
    lateinit var videoCount: Flow<Int>
    
    override val inflate: (LayoutInflater) -> FragmentDialogRewardFontBinding
        get() = FragmentDialogRewardFontBinding::inflate
    
    // The font and callbacks live only in the instance that show() built, so a dialog the system
    // recreates closes.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window!!
        val windowParams: WindowManager.LayoutParams = window.attributes
        val deviceWidth = resources.displayMetrics.widthPixels
        // The dialog takes 90% of the screen width, truncated to whole pixels; for example, 1080
        // px gives 972.
        windowParams.width = (deviceWidth * 0.9).toInt()
        dialog!!.window?.let {
            it.attributes = windowParams
            it.setBackgroundDrawableResource(R.drawable.custom_dialog_transparent)
        }
    }
    
    override fun setupView() {
        AdRequestBuilder.logEvent("scPopUnlockFont")
        binding.tvTitle.text = specialFontModel?.label
        
        binding.tvWatchViewCount.text =
            getString(R.string.watch_2_videos_to_unlock_font, 0, 1)
        // The callback runs before the dialog dismisses itself, so it fires even if the dismiss is
        // dropped after state is saved.
        binding.layoutButtons.setOnClickListener {
            onUnlockFontClick()
            dismissAllowingStateLoss()
        }
        
        // This button leaves the dialog open. It closes later, when the video-count observer sees
        // five.
        binding.layoutUnlockAll.setOnClickListener {
            onUnlockAllFontsClick()
        }
    }
    
    override fun setUpObserver() {
        super.setUpObserver()
        
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts from the flow's current value on each
            // return to STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                videoCount.collectLatest {
                    if (it >= 5) {
                        dismissAllowingStateLoss()
                        // Enough videos watched: stop observing the count
                        this@repeatOnLifecycle.cancel()
                    } else {
                        binding.tvUnlockAllProgress.text =
                            getString(R.string.watch_videos_to_unlock_all_fonts, it, 5)
                    }
                }
            }
        }
    }
    
    companion object {
        fun show(
            fragment: Fragment,
            specialFontModel: SpecialFontModel,
            onUnlockFontClick: () -> Unit,
            onUnlockAllFontsClick: () -> Unit
        ) {
            val dialog = DialogRewardFontFragment().apply {
                this.specialFontModel = specialFontModel
                this.onUnlockFontClick = onUnlockFontClick
                this.onUnlockAllFontsClick = onUnlockAllFontsClick
            }
            
            // Inside the companion, javaClass is the companion object's class, so the tag is that
            // class's name.
            dialog.showSafely(
                fragment.parentFragmentManager,
                javaClass.name
            )
        }
    }
}
