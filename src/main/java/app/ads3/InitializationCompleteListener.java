/*
 * Runs when Mobile Ads SDK initialization completes and logs the status of each mediation adapter
 * through the SdkManager's logger. It walks the adapter status map with a kind-0 SwitchingAction
 * wrapped as a BiConsumer, so each map entry produces one debug line.
 */
package app.ads3;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InitializationCompleteListener implements OnInitializationCompleteListener {
    public final SdkManager logger;

    public InitializationCompleteListener(SdkManager logger) {
        this.logger = logger;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
        Map adapterMap = initializationStatus.getAdapterStatusMap();
        SwitchingAction action = new SwitchingAction(this.logger, 0);
        adapterMap.forEach(new BiConsumerAdapter(action));
    }
}
