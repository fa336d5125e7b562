/*
 * Routes each ValueAnimator frame to one target, chosen by the mode given at construction. The
 * target is held as Any? and cast inside the matching branch, so mode and target type must agree
 * or the cast throws ClassCastException. Most branches read animatedValue as a Float or an Int and
 * push it into an alpha, colour or tint. Mode 0 ignores that value and reads the drawable's own
 * progress animator instead, and mode 1 updates shared shimmer state before walking its layouts.
 */
package app.anim

import app.util.ContextUtils
import toolbar.ToolbarAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import graphics.DrawableHolder
import com.android.haki.view.ShimmerLayout
import com.giphy.sdk.ui.views.VideoBufferingIndicator
import com.norletor.phonekeyboard.keyboard.main.MainKeyboardV2
import shimmer.ShimmerState
import fade.FadeTarget
import debug.ColorParser

class AnimatorUpdateAdapter(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val drawable = target as AnimatedDrawable
                // A null updateMode counts as AUTOMATIC, so only ENABLED redraws; every other mode
                // hands the progress to the callback, and nothing happens if that callback is
                // null.
                if ((drawable.updateMode ?: UpdateMode.AUTOMATIC) == UpdateMode.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    val drawableCallback = drawable.drawableCallback
                    if (drawableCallback != null) {
                        drawableCallback.setProgress(drawable.progressAnimator.currentValue())
                    }
                }
            }
            1 -> {
                val state = target as ShimmerState
                // Progress is stored before the loop, so it is already set when any layout is
                // invalidated.
                state.progress = valueAnimator.animatedValue as Float
                val iterator = state.layouts.iterator()
                // Refresh visible layouts, stop hidden ones and drop collected references
                while (iterator.hasNext()) {
                    val layout: ShimmerLayout? = iterator.next().get()
                    if (layout != null) {
                        if (layout.isShown) {
                            layout.invalidate()
                            continue
                        }
                        layout.stopShimmer()
                        continue
                    }
                    // Only a reference whose get() returned null reaches here; removing through
                    // the iterator keeps the loop valid as the collection shrinks.
                    iterator.remove()
                }
            }
            2 -> {
                val holder = target as DrawableHolder
                (holder.drawable as Drawable).setAlpha(valueAnimator.animatedValue as Int)
            }
            3 -> {
                val view = target as VideoBufferingIndicator
                view.setBackgroundColor(valueAnimator.animatedValue as Int)
            }
            4 -> {
                val animator = target as ToolbarAnimator
                val floatValue = valueAnimator.animatedValue as Float
                // A value of 0.5 gives alpha 127, because toInt truncates 127.5; the raw float is
                // kept in overlayFraction.
                animator.overlay.setAlpha((255.0f * floatValue).toInt())
                animator.overlayFraction = floatValue
            }
            5 -> {
                val fadeTarget = target as FadeTarget
                fadeTarget.fadeView.setAlpha(valueAnimator.animatedValue as Float)
            }
            6 -> {
                val keyboard = target as MainKeyboardV2
                // The animated value is divided by the screen width in pixels, so 540 on a
                // 1080-pixel-wide screen gives 0.5.
                val fraction = valueAnimator.animatedValue as Float / keyboard.resources.displayMetrics.widthPixels
                ColorParser.debugLog("fraction: $fraction")
                // Blend the background tint from red to blue by the drag fraction
                val alpha = Color.alpha(Color.RED)
                val red = Color.red(Color.RED)
                val green = Color.green(Color.RED)
                val blue = Color.blue(Color.RED)
                val endAlpha = Color.alpha(Color.BLUE)
                val endRed = Color.red(Color.BLUE)
                val endGreen = Color.green(Color.BLUE)
                val endBlue = Color.blue(Color.BLUE)
                // Each channel moves linearly from red toward blue; both colours are opaque, so
                // alpha stays 255 while red falls from 255 and blue rises toward 255 as fraction
                // nears 1.
                val argb = Color.argb(
                    ContextUtils.roundToInt((endAlpha - alpha) * fraction + alpha),
                    ContextUtils.roundToInt((endRed - red) * fraction + red),
                    ContextUtils.roundToInt((endGreen - green) * fraction + green),
                    ContextUtils.roundToInt(fraction * (endBlue - blue) + blue)
                )
                val drawable = keyboard.backgroundDrawable
                drawable.setTint(argb)
                keyboard.background = drawable
            }
            7 -> {
                val view = target as TextView
                view.setTextColor(valueAnimator.animatedValue as Int)
            }
            else -> {
                // Any mode outside 0 to 7 lands here and tints the view's background with the
                // animated colour.
                val view = target as View
                view.backgroundTintList = ColorStateList.valueOf(valueAnimator.animatedValue as Int)
            }
        }
    }
}
