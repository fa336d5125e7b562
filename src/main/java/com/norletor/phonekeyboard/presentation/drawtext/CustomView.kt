/*
 * Draws one line of text bent along a circular arc, using radius, center angle, size, color, font
 * and letter spacing from XML attributes or setters. Each setter stores its value and calls
 * invalidate. applyPaint copies the stored values into paintText before measuring, layout and
 * drawing, so the text width used for sizing and for the arc angle reflects the current settings.
 * onMeasure computes the offset that onDraw then uses as the origin of the arc's bounding box.
 */
package com.norletor.phonekeyboard.presentation.drawtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import activity.AttrIds
import androidx.core.content.res.ResourcesCompat

class CustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val rect = RectF()
    private val path = Path()

    private var radius = 320
    private var centerAngle = -90
    private var textSize = (16 * resources.displayMetrics.density).toInt()
    private var text = ""
    private var textColor = Color.WHITE
    private val paintText = Paint(Paint.ANTI_ALIAS_FLAG)

    private var fontFamily: Typeface? = null
    private var letterSpacing: Float = 0f

    private var offset = 0

    init {
        // Reads attributes by index into AttrIds.shapeAttrs, using the current field values as
        // defaults. The font is loaded only when a resource id was supplied, and the TypedArray is
        // recycled after reading.
        context.obtainStyledAttributes(attrs, AttrIds.shapeAttrs).apply {
            radius = getDimensionPixelSize(3, radius)
            centerAngle = getInteger(0, centerAngle)
            textSize = getDimensionPixelSize(6, textSize)
            text = getString(4).orEmpty()
            textColor = getColor(5, Color.WHITE)
            fontFamily = getResourceId(1, -1).takeIf { it != -1 }?.let { ResourcesCompat.getFont(context, it) }
            letterSpacing = getFloat(2, letterSpacing)
        }.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        applyPaint()
        // Start the arc so that the text is centered on centerAngle
        val startAngle = centerAngle - paintText.measureText(text)
            .let { 360 * it / (2 * Math.PI * radius).toFloat() } / 2

        // The arc's circle has a diameter of 2 * radius and is inset by offset from the left and
        // top edges.
        rect.apply {
            left = offset.toFloat()
            top = offset.toFloat()
            right = (offset + 2 * radius).toFloat()
            bottom = (offset + 2 * radius).toFloat()
        }

        path.reset()
        // The arc sweeps 350 degrees from startAngle. The text is placed from the start of the
        // path with no horizontal or vertical offset.
        path.addArc(rect, startAngle, 350f)
        canvas.drawTextOnPath(text, path, 0f, 0f, paintText)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Setter values are applied to paintText on each measure, layout and draw pass.
        applyPaint()
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun applyPaint() {
        paintText.color = textColor
        paintText.typeface = fontFamily
        paintText.textSize = textSize.toFloat()
        paintText.letterSpacing = letterSpacing
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        applyPaint()
        // offset is three quarters of the text size; for example, 48 px text gives 36. It pads
        // both sides of the measured width and height, while the radius itself does not enter the
        // measured size.
        offset = (textSize * 0.75f).toInt()

        val measuredWidth = offset * 2 + paintText.measureText(text).toInt()
        val textHeight = paintText.fontMetrics.run { bottom - top }.toInt()
        val measuredHeight = offset * 2 + textHeight

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setRadius(radius: Int) {
        this.radius = radius
        invalidate()
    }

    fun setCenterAngle(centerAngle: Int) {
        this.centerAngle = centerAngle
        invalidate()
    }

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
        invalidate()
    }

    fun setText(text: String?) {
        this.text = text ?: ""
        invalidate()
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        invalidate()
    }

    fun setFontFamily(typeface: Typeface?) {
        this.fontFamily = typeface
        invalidate()
    }

    fun setLetterSpacing(letterSpacing: Float) {
        this.letterSpacing = letterSpacing
        invalidate()
    }
}
