/*
 * Lookup table indexed by AdType ordinal: 1 for collapsible top banners, 2 for collapsible bottom
 * banners and 0 for every other type; a missing constant leaves its slot at 0.
 */
package app.ads2;

import com.android.haki.ads.base.AdType;

public abstract class AdTypeMap {
    public static final int[] $SwitchMap$com$android$haki$ads$base$AdType;

    static {
        int[] ordinals = new int[AdType.values().length];
        try {
            ordinals[AdType.BANNER_COLLAPSIBLE_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AdType.BANNER_COLLAPSIBLE_BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$android$haki$ads$base$AdType = ordinals;
    }
}
