/*
 * Gives each AdType a case number from 1 to 10, indexed by the constant's ordinal, for switching
 * on AdType.
 */
package app.ads2;

import com.android.haki.ads.base.AdType;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$com$android$haki$ads$base$AdType;

    static {
        // Sized to the runtime AdType count; any ordinal not assigned below keeps 0.
        int[] map = new int[AdType.values().length];
        // Each assignment has its own try, so a constant absent at runtime raises NoSuchFieldError
        // for that line only and the other numbers are still filled.
        try {
            map[AdType.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.BANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.BANNER_ADAPTIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.BANNER_ADAPTIVE_RECTANGLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.BANNER_COLLAPSIBLE_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.BANNER_COLLAPSIBLE_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.INTERSTITIAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.APP_OPEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.REWARDED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$android$haki$ads$base$AdType = map;
    }
}
