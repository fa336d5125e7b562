/*
 * An image view that keeps the width its parent measures and forces the height to half of that
 * width. It ignores the height spec entirely.
 */
package com.norletor.phonekeyboard.presentation.themedetail

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {
    private var aspectRatio = 2.0f  //aspectRatio is width/height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // The cast truncates, so a measured width of 601 px gives a height of 300 px.
        val height = (width/aspectRatio).toInt()
        setMeasuredDimension(width,height)
    }
}
