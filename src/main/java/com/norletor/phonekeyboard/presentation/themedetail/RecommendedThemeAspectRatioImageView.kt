/*
 * An image view that keeps the height from normal measuring but widens the measured width by a
 * third. The result can be wider than the width spec allowed.
 */
package com.norletor.phonekeyboard.presentation.themedetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RecommendedThemeAspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {
    private var aspectRatio = 4.0f/3.0f  //measured width is scaled by aspectRatio, height is kept
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val height = measuredHeight
        // For example, 300 px becomes 400 px; the cast truncates any fraction.
        val width = (measuredWidth*aspectRatio).toInt()
        setMeasuredDimension(width,height)
    }
}
