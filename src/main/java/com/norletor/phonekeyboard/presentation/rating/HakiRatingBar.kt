/*
 * Five-star rating bar whose selected stars follow a 1–5 rating, set either by touch position or
 * by code, with each change reported to onStarChangeListener. On attach it plays an intro in which
 * the stars enlarge one by one while the rating fills to 5. The fifth star then flips, shrinks
 * back and pulses forever through popAnimator, which detaching cancels. onStartAnimate and
 * onCompleteAnimate bracket that intro.
 */
package com.norletor.phonekeyboard.presentation.rating

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.norletor.phonekeyboard.databinding.RatingStarsBinding
import util.ColorParser

class HakiRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val binding: RatingStarsBinding
    /**
     * Keys 1..5 are the star numbers, so selection compares keys with the rating and the intro
     * looks stars up by its counter.
     */
    private val starsBinding: Map<Int, AppCompatImageView>
    var rating: Int = 0
    private var popAnimator: ObjectAnimator? = null

    init {
        binding = RatingStarsBinding.inflate(LayoutInflater.from(context), this)
        starsBinding = mapOf(
            1 to binding.rb1,
            2 to binding.rb2,
            3 to binding.rb3,
            4 to binding.rb4,
            5 to binding.rb5
        )
    }

    /**
     * Receives the old rating, the new rating and whether a touch caused the change.
     */
    var onStarChangeListener: (Int, Int, Boolean) -> Unit = { _, _, _ -> }
    var onStartAnimate: () -> Unit = {}
    var onCompleteAnimate: () -> Unit = {}

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> event.x.apply {
                // Maps x to a star. On a 500 px wide bar, x = 230 gives 230/500*5 = 2.3, truncated
                // to 2, plus 1 is star 3. An x at the far right edge gives 6, which setProgress
                // ignores.
                setProgress((this / width * 5).toInt() + 1, true)
            }
            // Releasing the touch is consumed without changing the rating
            MotionEvent.ACTION_UP -> {}
            else -> return false
        }
        return true
    }

    private fun startFirstAnimation() {
        onStartAnimate()
        // Flips the fifth star, turns it back, shrinks it, then starts its pulsing
        val rotateFiveStarRunnable = Runnable {
            starsBinding[5]!!.animate()
                .rotation(180f).setDuration(350)
                .start()
            // Waits for the 350 ms flip to end plus a 150 ms pause before turning the star back.
            handler?.postDelayed({
                starsBinding[5]!!.animate().rotation(0f).setDuration(350).start()
                handler?.postDelayed({
                    // Returns the fifth star from the 1.4 scale the stepping pass left it at.
                    starsBinding[5]!!.animate().scaleX(1f).scaleY(1f)
                        .setDuration(300)
                        .start()
                    handler?.postDelayed({
                        onCompleteAnimate()
                        startPopAnimation(starsBinding[5]!!)
                    }, 300)
                }, 350)
            }, 350 + 150)
        }
        val starFour = object : Runnable {
            // Steps from 1 to 5 at 250 ms intervals. Each step enlarges one star, restores the
            // previous one and fills the rating up to it. At 6 it hands off to the flip after 100
            // ms.
            private var current = 1
            override fun run() {
                if (current > 5) {
                    handler?.postDelayed(rotateFiveStarRunnable, 100)
                    return
                }
                if (current > 1) {
                    starsBinding[current - 1]!!.animate()
                        .scaleX(1f).scaleY(1f)
                        .setDuration(300)
                        .start()
                }
                setProgress(this.current, false)
                starsBinding[current++]!!.animate()
                    .scaleX(1.4f).scaleY(1.4f)
                    .setDuration(300)
                    .start()
                handler?.postDelayed(this, 250)
            }
        }.also {
            setProgress(0)
        }
        handler?.post(starFour)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startFirstAnimation()
    }

    override fun onDetachedFromWindow() {
        // The pop animator repeats forever, so it is stopped here along with the view.
        popAnimator?.cancel()
        popAnimator = null
        super.onDetachedFromWindow()
    }

    fun resetProgress() {
        // Notifies with a new value of 0 even when the rating was already 0, a value setProgress
        // never reports.
        onStarChangeListener(rating, 0, false)
        rating = 0
        starsBinding.entries.forEach {
            it.value.isSelected = false
        }
    }

    fun setProgress(rating: Int, isFromUser: Boolean = false) {
        // Out-of-range or unchanged values leave the state alone and notify nobody. A rating of 3
        // selects stars 1 to 3.
        if (this.rating != rating && rating in 1..5) {
            ColorParser.log("Rating: ${this.rating}, New Value: $rating")
            onStarChangeListener(this.rating, rating, isFromUser)
            this.rating = rating
            starsBinding.entries.forEach {
                it.value.isSelected = it.key <= rating
            }
        }
    }

    fun setStarDrawable(@DrawableRes drawableResId: Int) {
        starsBinding.values.forEach {
            it.setImageResource(drawableResId)
        }
    }

    fun startPopAnimation(view: View) {
        popAnimator?.cancel()
        popAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.5f, 1f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.5f, 1f)
        ).apply {
            // An infinite repeat in REVERSE mode over the symmetric 1 → 1.5 → 1 keyframes gives a
            // continuous one-second pulse. The previous animator is cancelled first, so only one
            // runs.
            repeatCount = -1
            repeatMode = ObjectAnimator.REVERSE
            duration = 1000
            start()
        }
    }
}
