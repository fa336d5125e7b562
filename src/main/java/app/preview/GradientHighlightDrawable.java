/*
 * Paints a diagonal two-color gradient over the drawable's bounds, then blends a second paint over
 * the canvas with MULTIPLY. Each draw rebuilds the gradient from the current bounds, so a resize
 * needs no extra call. Alpha and color filter changes reach only the gradient paint.
 */
package app.preview;


import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientHighlightDrawable extends Drawable {
    public final int startColor;
    public final int endColor;
    public final Paint gradientPaint;
    public final Paint multiplyPaint;

    public GradientHighlightDrawable() {
        // -65536 is 0xFFFF0000 and -16776961 is 0xFF0000FF, which are opaque red and opaque blue
        // as ARGB color ints.
        startColor = -65536;
        endColor = -16776961;
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With MULTIPLY, the second pass combines with the pixels the gradient drew instead of
        // replacing them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        multiplyPaint = paint;
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();

        // The gradient runs from the top-left corner to the bottom-right corner of the bounds. For
        // example, bounds 0,0,100,50 shade from (0,0) to (100,50).
        LinearGradient shader = new LinearGradient(
                (float) bounds.left, (float) bounds.top,
                (float) bounds.right, (float) bounds.bottom,
                startColor, endColor,
                Shader.TileMode.MIRROR);

        gradientPaint.setShader(shader);
        canvas.drawRect(bounds, gradientPaint);
        // drawPaint fills the whole clip, not only the bounds, so the multiply pass can reach
        // pixels outside this drawable's rectangle.
        canvas.drawPaint(multiplyPaint);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        gradientPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        gradientPaint.setColorFilter(colorFilter);
    }
}
