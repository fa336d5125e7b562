/*
 * Text view that draws its text twice to give it an outline: first filled in the current text
 * color, then stroked in strokeColor at strokeWidth, after which the text color is restored.
 * Stroke color and width come from styled attributes when the view is inflated with attributes;
 * otherwise they default to the current text color and a zero width. Both can be changed later
 * through the setters.
 */
package com.norletor.phonekeyboard.presentation.splash;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import activity.AttrIds;

import extensions.DensityUtils;

public final class OutlineTextView extends AppCompatTextView {
    /**
     * True only during the two-pass draw. setTextColor inside onDraw asks for a redraw, and this
     * flag makes invalidate ignore those requests so that drawing does not keep scheduling itself.
     */
    private boolean isDrawing;
    private int strokeColor;
    private float strokeWidth;
    /**
     * A width of zero makes onDraw skip the outline pass entirely.
     */
    private float defaultStrokeWidth = 0.0f;

    public OutlineTextView(final Context context) {
        super(context, null);
        initResources(context, null);
    }

    public OutlineTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initResources(context, attrs);
    }

    public OutlineTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context, attrs);
    }

    private final void initResources(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 of AttrIds.sizeAttrs is read as the stroke color and index 1 as the stroke
            // width, so the order of that array must match these indices.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.sizeAttrs);

            strokeColor = typedArray.getColor(0, getCurrentTextColor());
            strokeWidth = typedArray.getFloat(1, defaultStrokeWidth);
            // Free all resources related with StyledAttributes
            typedArray.recycle();
        } else {
            strokeColor = getCurrentTextColor();
            strokeWidth = defaultStrokeWidth;
        }
        // Routes the width through setStrokeWidth(float), so the stored value is the one returned
        // by DensityUtils.dpToPx rather than the raw attribute number.
        setStrokeWidth(strokeWidth);
    }

    @Override
    public void invalidate() {
        if (!isDrawing) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // A stored width of exactly 0, or any negative value, takes the plain single-pass branch
        // below.
        if (strokeWidth > 0) {
            isDrawing = true;

            final Paint paint = getPaint();
            paint.setStyle(Paint.Style.FILL);

            // The fill pass goes first so that the stroke pass paints the outline on top of the
            // glyph edges.
            super.onDraw(canvas);

            // Saved after the fill pass so the normal text color can be put back once the stroke
            // has been drawn in strokeColor.
            final int originalColor = getCurrentTextColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);

            // Restoring the color here, while isDrawing is still true, keeps this setTextColor
            // call from triggering another redraw.
            setTextColor(originalColor);
            isDrawing = false;
        } else {
            // For invalid or 0 stroke width just draw the original text.
            super.onDraw(canvas);
        }
    }

    /**
     * Only stored; the new color appears the next time the view is drawn.
     */
    public final void setStrokeColor(final int color) {
        strokeColor = color;
    }

    /**
     * The argument is converted with DensityUtils.dpToPx before it is stored, so callers pass the
     * unconverted value.
     */
    public final void setStrokeWidth(final float width) {
        strokeWidth = DensityUtils.dpToPx(width);
    }

    /**
     * Converts with the given TypedValue unit instead of DensityUtils. For example, unit
     * COMPLEX_UNIT_DIP with width 2 on a display of density 3.0 stores 6 pixels.
     */
    public final void setStrokeWidth(final int unit, final float width) {
        final Resources r = getContext().getResources();
        strokeWidth = TypedValue.applyDimension(unit, width, r.getDisplayMetrics());
    }
}
