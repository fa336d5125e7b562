/*
 * A plain view whose background ends up as a semi-transparent grey rectangle with corners rounded
 * by 8 dp.
 */
package com.android.haki.ads.helper

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep

@Keep
open class PlaceholderView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0) : View(context, set, defStyle) {
    init {
        setBackgroundColor(Color.parseColor("#80AAAAAA"))
        val shape = GradientDrawable()
        shape.setColor(Color.parseColor("#80AAAAAA"))
        shape.setCornerRadius(dpToPx(8))
        background = shape
    }

    /**
     * Scales by the system display density, densityDpi over 160, for example 8 dp at 480 dpi gives
     * 8 * 3 = 24 px.
     */
    fun dpToPx(dp: Int): Float {
        return (dp * (Resources.getSystem().displayMetrics.densityDpi / 160f))
    }
}
