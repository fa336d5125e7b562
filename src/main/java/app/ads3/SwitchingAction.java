package app.ads3;


import kotlin.jvm.functions.Function2;

import com.google.android.gms.ads.initialization.AdapterStatus;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * One two-argument callback shared by unrelated call sites. Kind picks the branch and fixes the
 * types of target, p0 and p1. A kind that does not match the arguments fails with
 * ClassCastException.
 */
public final class SwitchingAction implements Function2 {

    public final int kind;
    public final Object target;

    public SwitchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // p0 is the adapter name and p1 its AdapterStatus.
            case 0:
                SdkManager sdkManager = (SdkManager) this.target;
                String str = (String) p0;
                AdapterStatus adapterStatus = (AdapterStatus) p1;
                Timber.Tree forest = sdkManager.getLog();
                // Throws when an adapter has no status, before anything is logged.
                Intrinsics.checkNotNull(adapterStatus);
                forest.d("Admob mediation adapter: " + str + ", State: " + adapterStatus.getInitializationState() + ", Description: " + adapterStatus.getDescription() + ", Latency: " + adapterStatus.getLatency());
                return unit;
            // Only the Integer index is forwarded. The String argument is ignored but must still
            // be non-null.
            case 1:
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.target;
                int intValue = ((Integer) p0).intValue();
                Intrinsics.checkNotNullParameter(function1, "$onSelected");
                Intrinsics.checkNotNullParameter((String) p1, "<unused var>");
                function1.invoke(Integer.valueOf(intValue));
                return unit;
        }
        return unit;
    }
}
