/*
 * Shared callback for interstitial timing. Variant 0 is applied to an AdVisitorGroup and sets the
 * group's onCompleted handler to a variant-1 copy. Variant 1 runs when a session completes and
 * stores the current wall-clock time in FrequencyInterceptor's companion as the last interstitial
 * show.
 */
package app.ads4;

import com.android.haki.ads.base.AdType;

import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;

import kotlin.Unit;

public final class InterstitialShownLambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final FrequencyInterceptor interceptor;

    public InterstitialShownLambda(FrequencyInterceptor interceptor, int variant) {
        this.variant = variant;
        this.interceptor = interceptor;
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FrequencyInterceptor frequencyInterceptor = this.interceptor;
        switch (this.variant) {
            case 0:
                AdVisitorGroup visitorGroup = (AdVisitorGroup) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visitorGroup, "$this$addVisitor");
                // The assignment replaces any onCompleted handler the group already had.
                visitorGroup.onCompleted = new InterstitialShownLambda(frequencyInterceptor, 1);
                return unit;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AdSession) arg, "it");
                // Completions of any other ad type leave the shared time unchanged.
                if (frequencyInterceptor.getAd().type() == AdType.INTERSTITIAL) {
                    FrequencyInterceptor.Companion.setLastShownTime(System.currentTimeMillis());
                }
                return unit;
        }
    }
}
