package common;

import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Reads the layout attributes of a res/xml keyboard's Keyboard, Row and Key tags, obtained with
 * AttrIds.styleAttrs.
 */
public final class AttributeReader {

    private AttributeReader() {
    }

    /**
     * A dimension in pixels, or a fraction of base; defValue when the attribute is absent.
     */
    public static int getDimensionOrFraction(TypedArray a, int index, int base, int defValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return a.getDimensionPixelOffset(index, defValue);
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // Round it to avoid values like 47.9999 from getting truncated
            return Math.round(a.getFraction(index, base, base, defValue));
        }
        return defValue;
    }

    /**
     * Whether the Row is a number row (index 5 of AttrIds.styleAttrs).
     */
    public static boolean isNumberRow(TypedArray a) {
        return a.getBoolean(5, false);
    }
}
