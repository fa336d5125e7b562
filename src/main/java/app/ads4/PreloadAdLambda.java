package app.ads4;

import com.android.haki.ads.base.AdType;

import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;

import app.talralix.log.TimberExtensionsKt;

import y9.w_2;

public final class PreloadAdLambda implements L9.l_2 {
    public final int variant;
    public final AdReloadInterceptor interceptor;

    public PreloadAdLambda(AdReloadInterceptor interceptor, int variant) {
        this.variant = variant;
        this.interceptor = interceptor;
    }

    @Override
    public final Object invoke(Object arg) {
        w_2 unit = w_2.a;
        AdReloadInterceptor adReloadInterceptor = this.interceptor;
        // Variant 0 attaches variant 1 as the onRequested visitor; the other branch is that
        // visitor.
        switch (this.variant) {
            case 0:
                AdVisitorGroup visitorGroup = (AdVisitorGroup) arg;
                v5.b_2.h(visitorGroup, "$this$addVisitor");
                visitorGroup.onRequested = new PreloadAdLambda(adReloadInterceptor, 1);
                return unit;
            default:
                v5.b_2.h((AdSession) arg, "it");
                AdType adType = (AdType) adReloadInterceptor.placement.adState.value;
                // Preloading is skipped when the placement's current ad state is a banner or
                // empty.
                if (!adType.isBanner() && !adType.isEmpty()) {
                    TimberExtensionsKt.logDebug("Load sẵn preload ad mới cho " + adReloadInterceptor.placement, adReloadInterceptor.getLog7());
                    adReloadInterceptor.load();
                }
                return unit;
        }
    }
}
