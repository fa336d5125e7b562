/*
 * Shows a square loading dialog with a progress bar and an icon that slides along it. Callers
 * drive it through updateProgress, or setting fakeAnimation makes setupView play a three-second
 * animation instead. onResume sizes the window each time the dialog resumes.
 */
package com.norletor.phonekeyboard.presentation.loadingdialog

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingDialog
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.DialogLoadingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import extensions.dpToPx

class LoadingDialog(var fakeAnimation: Boolean = false) : BaseBindingDialog<DialogLoadingBinding>() {

    override val inflate: (LayoutInflater) -> DialogLoadingBinding
        get() = DialogLoadingBinding::inflate

    override fun onResume() {
        super.onResume()
        // The !! calls throw if the dialog or its window is absent. Height copies width, so a
        // 1080px-wide screen gives an 864x864 window.
        val params = dialog!!.window!!.attributes
        val displayMetrics = resources.displayMetrics
        params.width = (displayMetrics.widthPixels * 0.8).toInt()
        params.height = params.width

        dialog?.run {
            window?.run {
                setAttributes(params)
                setBackgroundDrawableResource(R.drawable.solid_transparent)
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // The flag is read only here, so changing it after setup does nothing.
        if (fakeAnimation) {
            animateProgressUpdate()
        }
    }

    // Runs the bar from 0 to 100 over three seconds and slides the icon along with it
    fun animateProgressUpdate() {
        // Posting waits for layout, so measuredWidth is no longer zero when read.
        binding.progressIndicator.post {
            ObjectAnimator.ofInt(binding.progressIndicator, "progress", 0, 100).apply {
                duration = 3000L
                interpolator = AccelerateInterpolator()
                start()
            }
            ObjectAnimator.ofFloat(
                binding.iconImage,
                "translationX",
                0f,
                binding.progressIndicator.measuredWidth.toFloat()
            ).apply {
                duration = 3000L
                interpolator = AccelerateInterpolator()
                start()
            }
        }
    }

    fun updateProgress(progress: Int) {
        // Launching on Main lets background threads call this, and lifecycleScope drops the update
        // once the dialog is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.progressIndicator.progress = progress
            // With progress 50, an 800px bar and 16dp equal to 48px, the icon moves 0.5 × 752 =
            // 376px.
            val translationX =
                (progress / 100f) * (binding.progressIndicator.measuredWidth - 16f.dpToPx())
            binding.iconImage.translationX = translationX
        }
    }
}
