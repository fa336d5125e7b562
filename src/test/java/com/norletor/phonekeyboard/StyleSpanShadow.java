package com.norletor.phonekeyboard;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host fix, not app code: Robolectric's native Typeface reports a font built from a font file
 * (the app's res/font through ResourcesCompat.getFont) with its weight, 400, as its style, where a
 * device reports the flags NORMAL/BOLD/ITALIC. A StyleSpan made from such a style (MainFragment's
 * reward banner) then indexes past Typeface's four defaults. This keeps the flags only, as a
 * device's value would be. Registered in robolectric.properties.
 */
@Implements(StyleSpan.class)
public class StyleSpanShadow {
    @Implementation
    protected static void apply(Paint paint, int style, int fontWeightAdjustment) {
        reflector(StyleSpanReflector.class).apply(paint, style & Typeface.BOLD_ITALIC, fontWeightAdjustment);
    }

    @ForType(StyleSpan.class)
    interface StyleSpanReflector {
        @Static
        @Direct
        void apply(Paint paint, int style, int fontWeightAdjustment);
    }
}
