package app.ads4;

import com.android.haki.ads.base.AdType;

import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;

import y9.w_2;

public final class InterstitialShownLambda implements L9.l_2 {
    public final int variant;
    public final FrequencyInterceptor interceptor;

    public InterstitialShownLambda(FrequencyInterceptor interceptor, int variant) {
        this.variant = variant;
        this.interceptor = interceptor;
    }

    @Override
    public final Object invoke(Object arg) {
        w_2 unit = w_2.a;
        FrequencyInterceptor frequencyInterceptor = this.interceptor;
        // Variant 0 attaches variant 1 as the onCompleted visitor.
        switch (this.variant) {
            case 0:
                AdVisitorGroup visitorGroup = (AdVisitorGroup) arg;
                v5.b_2.h(visitorGroup, "$this$addVisitor");
                visitorGroup.onCompleted = new InterstitialShownLambda(frequencyInterceptor, 1);
                return unit;
            default:
                v5.b_2.h((AdSession) arg, "it");
                if (frequencyInterceptor.ad.type() == AdType.INTERSTITIAL) {
                    // The static field is shared by every FrequencyInterceptor and uses wall-clock
                    // milliseconds. Only interstitials update it.
                    FrequencyInterceptor.lastShownTime = System.currentTimeMillis();
                }
                return unit;
        }
    }
}
