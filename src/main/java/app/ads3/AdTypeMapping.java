/*
 * Builds a lookup table from each AdType constant's ordinal to a small case number from 1 to 10,
 * so code can branch on an ad type by indexing the array with its ordinal. The static initializer
 * fills the table once and then publishes it through the single public field.
 */
package app.ads3;

import com.android.haki.ads.base.AdType;

public abstract class AdTypeMapping {
    public static final int[] $SwitchMap$com$android$haki$ads$base$AdType;

    static {
        // Sized from the enum as it exists at run time, so every ordinal has a slot; any constant
        // not assigned below keeps 0, which matches no case number.
        int[] is = new int[AdType.values().length];
        // Each assignment sits in its own try, so a constant missing from AdType at run time
        // (NoSuchFieldError) leaves only its own slot at 0 while the rest still fill.
        try {
            is[AdType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.BANNER_ADAPTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.BANNER_ADAPTIVE_RECTANGLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.BANNER_COLLAPSIBLE_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.BANNER_COLLAPSIBLE_BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.NATIVE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.INTERSTITIAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.APP_OPEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.REWARDED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.EMPTY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$android$haki$ads$base$AdType = is;
    }
}
