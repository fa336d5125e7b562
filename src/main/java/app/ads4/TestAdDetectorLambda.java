/*
 * Schedules the test-ad view check for each loaded session. Variant 0 installs a variant-1 copy as
 * the group's onLoaded handler. Variant 1 posts a DeferredActionLambda to the main looper with a
 * 500 ms delay, and that action launches AdActivityCheckSuspendLambda. The shared count on
 * GuardInterceptor's companion is what switches the detector off.
 */
package app.ads4;

import android.os.Handler;
import android.os.Looper;

import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;

import app.core.CallbackRunnable;

import app.crash.HakiConfig;
import app.remoteconfig.ConfigProperty;

import kotlin.Unit;


public final class TestAdDetectorLambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final GuardInterceptor interceptor;

    public TestAdDetectorLambda(GuardInterceptor interceptor, int variant) {
        this.variant = variant;
        this.interceptor = interceptor;
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        GuardInterceptor guardInterceptor = this.interceptor;
        switch (this.variant) {
            case 0:
                AdVisitorGroup visitorGroup = (AdVisitorGroup) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visitorGroup, "$this$addVisitor");
                visitorGroup.onLoaded = new TestAdDetectorLambda(guardInterceptor, 1);
                return unit;
            default:
                AdSession session = (AdSession) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "session");
                // The detector is on while haki_ad_guard_enabled is; the same flag is cleared below.
                if (HakiConfig.INSTANCE.getHaki_ad_guard_enabled()) {
                    // Each check run adds one to the count. After six runs the count is 6, which
                    // is above 5, so the next load clears the flag and schedules nothing, and
                    // every later load stops at the flag test above.
                    if (GuardInterceptor.Companion.getTestAdDetectedCount() > 5L) {
                        HakiConfig.INSTANCE.setHaki_ad_guard_enabled(false);
                        guardInterceptor.getLog().d("Skips test ad detector cause it's detected more than 5 times");
                    } else if (!guardInterceptor.isEmptyAd()) {
                        DeferredActionLambda action = new DeferredActionLambda(0, guardInterceptor, session);
                        Looper looper = Looper.getMainLooper();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(looper, "looper");
                        // The check does not run inside this callback; it runs 500 ms later on the
                        // main thread.
                        new Handler(looper).postDelayed(new CallbackRunnable(0, action), 500L);
                    }
                }
                return unit;
        }
    }
}
