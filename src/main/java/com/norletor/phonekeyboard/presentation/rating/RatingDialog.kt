/*
 * Shows a rating dialog whose titles, texts and colors come from the public style object, which
 * onCreate reads once, so style must be assigned before the dialog is first shown. When the user
 * picks stars, the dialog swaps the star animation and the message and button texts, then forwards
 * every change to onStarChange. The action button passes the bar's rating to onSubmit and the card
 * view calls onCancel, and both then dismiss the dialog.
 */
package com.norletor.phonekeyboard.presentation.rating

import app.analytics.Analytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.RatingDialogBinding

class RatingDialog(
    private val context: Context,
    private val onSubmit: (score: Int) -> Unit,
    private val onCancel: () -> Unit,
) : AppCompatDialog(context) {

    /**
     * Replacing this after onCreate affects only the animation tint and the threshold and texts
     * used on later star picks; colors and titles already applied stay as they are.
     */
    var style = DefaultRatingDialogStyle()

    private lateinit var binding: RatingDialogBinding

    var onStarChange: (score: Int, fromUser: Boolean) -> Unit = { _, _ -> }


    /**
     * With the default feedbackInsteadThreshold of 4, scores 1 to 3 get the negative title and
     * button text, and scores 4 and 5 get the positive ones.
     */
    data class DefaultRatingDialogStyle(
        val defaultTitle: String = "How Do You Feel",
        val defaultButtonText: String = "Rate Us",
        val feedbackInsteadThreshold: Int = 4,
        val positiveTitle: String = "We're glad you like it",
        val positiveButtonText: String = "Rate Us",
        val negativeTitle: String = "We're sorry to hear that",
        val negativeButtonText: String = "Please tell us what's wrong",
        val starDrawable : Int = R.drawable.star_smile,
        val contentColor: Int = Color.BLACK,
        val rateUsButtonColor: Int = Color.parseColor("#445DE2"),
        val rateUsButtonContentColor: Int = Color.WHITE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("scPopRating")
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        /**
         * binding is lateinit, so it has to be inflated here before setupClickListeners or any
         * listener touches it.
         */
        binding = RatingDialogBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)

        with(style){
            binding.messageText.text = defaultTitle
            binding.actionButton.text = defaultButtonText
            binding.ratingBar.setStarDrawable(starDrawable)
            binding.messageText.setTextColor(contentColor)
            binding.actionButton.setTextColor(contentColor)
            binding.titleText.setTextColor(contentColor)
            // Reads the dialog's current style each time the color is requested
            binding.animationView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                SimpleColorFilter(style.contentColor)
            }
            binding.closeImage.imageTintList = ColorStateList.valueOf(contentColor)
            binding.subtitleText.setTextColor(contentColor)
            binding.actionButton.backgroundTintList = ColorStateList.valueOf(rateUsButtonColor)
            binding.actionButton.setTextColor(rateUsButtonContentColor)
        }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.cardView.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.actionButton.setOnClickListener {
            onSubmit(binding.ratingBar.rating)
            dismiss()
        }
        // Text and animation change only for user picks, but onStarChange receives both user and
        // programmatic changes along with the fromUser flag.
        binding.ratingBar.onStarChangeListener = { _, star, fromUser ->
            if (fromUser) {
                // Star count is 1-based
                val animRes = arrayOf(
                    R.raw.star_1_animation,
                    R.raw.star_2_animation,
                    R.raw.star_3_animation,
                    R.raw.star_4_animation,
                    R.raw.star_5_animation
                )[star - 1]

                // For example, star 3 selects star_3_animation, and a star outside 1 to 5 would
                // throw when indexing the array.
                binding.secondAnimationView.setAnimation(animRes)
                binding.secondAnimationView.playAnimation()

                // The comparison is strictly less than, so a star equal to the threshold counts as
                // positive.
                if (star < style.feedbackInsteadThreshold) {
                    binding.messageText.setText(style.negativeTitle)
                    binding.actionButton.setText(style.negativeButtonText)
                } else {
                    binding.messageText.setText(style.positiveTitle)
                    binding.actionButton.setText(style.positiveButtonText)
                }
            }

            onStarChange(star, fromUser)
        }
        // footerFrame is shown while the bar animates and hidden when the animation completes,
        // which also resets the bar's progress.
        binding.ratingBar.onStartAnimate = {
            disable(disable = true)
        }
        binding.ratingBar.onCompleteAnimate = {
            disable(disable = false)
            binding.ratingBar.resetProgress()
        }
    }

    /**
     * Only footerFrame's visibility changes: true gives VISIBLE and false gives GONE.
     */
    private fun disable(disable: Boolean) {
        val visibility = if (disable) View.VISIBLE else View.GONE
        binding.footerFrame.visibility = visibility
    }
}
