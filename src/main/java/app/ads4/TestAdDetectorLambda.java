package app.ads4;

import android.os.Handler;
import android.os.Looper;

import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;

import app.core.CallbackRunnable;

import app.crash.HakiConfig;

import app.remoteconfig.ConfigProperty;

import y9.w_2;

public final class TestAdDetectorLambda implements L9.l_2 {
    public final int variant;
    public final GuardInterceptor interceptor;

    public TestAdDetectorLambda(GuardInterceptor interceptor, int variant) {
        this.variant = variant;
        this.interceptor = interceptor;
    }

    @Override
    public final Object invoke(Object arg) {
        w_2 unit = w_2.a;
        GuardInterceptor guardInterceptor = this.interceptor;
        // Variant 0 attaches variant 1 as the onLoaded visitor; the other branch runs after each
        // load.
        switch (this.variant) {
            case 0:
                AdVisitorGroup visitorGroup = (AdVisitorGroup) arg;
                v5.b_2.h(visitorGroup, "$this$addVisitor");
                visitorGroup.onLoaded = new TestAdDetectorLambda(guardInterceptor, 1);
                return unit;
            default:
                AdSession session = (AdSession) arg;
                v5.b_2.h(session, "session");
                guardInterceptor.getClass();
                HakiConfig hakiConfig = HakiConfig.instance;
                hakiConfig.getClass();
                ConfigProperty detectorEnabled = HakiConfig.testAdDetectorEnabled;
                R9.o_2[] properties = HakiConfig.properties;
                // The same properties[4] index is used to read and to clear the enabled flag, so
                // both address the same setting.
                if ((Boolean) detectorEnabled.getValue(hakiConfig, properties[4])) {
                    TestAdState testAdState = GuardInterceptor.testAdState;
                    testAdState.getClass();
                    // The counter grows by one after every check run, whatever it finds. Runs
                    // happen while it is 0 to 5; a load that sees 6 turns the detector off in the
                    // remote config.
                    if (((Number) GuardInterceptor.testAdDetectedCounter.getValue(testAdState, TestAdState.delegatedProperties[0])).longValue() > 5L) {
                        detectorEnabled.setValue(hakiConfig, Boolean.FALSE, properties[4]);
                        guardInterceptor.getLog7().d("Skips test ad detector cause it's detected more than 5 times");
                    } else if (!guardInterceptor.isEmptyAd()) {
                        DeferredActionLambda action = new DeferredActionLambda(0, guardInterceptor, session);
                        Looper looper = Looper.getMainLooper();
                        v5.b_2.h(looper, "looper");
                        // The check runs 500 ms after the load callback and always on the main
                        // thread, whichever thread called this.
                        new Handler(looper).postDelayed(new CallbackRunnable(0, action), 500L);
                    }
                }
                return unit;
        }
    }
}
