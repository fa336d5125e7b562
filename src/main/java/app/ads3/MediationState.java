/*
 * Holds the Google Mobile Ads initialization status and the AppLovin SDK configuration as public
 * mutable fields that start out null.
 */
package app.ads3;

import com.android.haki.ads.base.Network;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import kotlin.jvm.internal.Intrinsics;

public final class MediationState {
    public InitializationStatus initializationStatus;
    public AppLovinSdkConfiguration appLovinConfiguration;

    // Bit 0 of defaults selects Network.ADMOB instead of the given network.
    public MediationState(Network mediation, int defaults) {
        // The chosen network is only null-checked; the constructor stores neither argument.
        Intrinsics.checkNotNullParameter((defaults & 1) != 0 ? Network.ADMOB : mediation, "mediation");
    }
}
