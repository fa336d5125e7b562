/*
 * Maps Network ordinals to case numbers: only APPLOVIN gets 1, every other network stays 0, and if
 * APPLOVIN is missing at run time the whole table stays zero.
 */
package app.ads3;

import com.android.haki.ads.base.Network;

public abstract class NetworkMapping {
    public static final int[] $SwitchMap$com$android$haki$ads$base$Network;

    static {
        int[] is = new int[Network.values().length];
        try {
            is[Network.APPLOVIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$android$haki$ads$base$Network = is;
    }
}
