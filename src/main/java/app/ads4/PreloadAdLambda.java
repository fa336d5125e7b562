/*
 * Callback that refills a placement after each request. Variant 0 installs a variant-1 copy as the
 * group's onRequested handler. Variant 1 asks the AdReloadInterceptor to load a new ad as soon as
 * a session is requested.
 */
package app.ads4;

import com.android.haki.ads.base.AdType;

import app.ads2.AdSession;
import app.ads2.AdVisitorGroup;

import app.talralix.log.TimberExtensionsKt;

import kotlin.Unit;

public final class PreloadAdLambda implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final AdReloadInterceptor interceptor;

    public PreloadAdLambda(AdReloadInterceptor interceptor, int variant) {
        this.variant = variant;
        this.interceptor = interceptor;
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AdReloadInterceptor adReloadInterceptor = this.interceptor;
        switch (this.variant) {
            case 0:
                AdVisitorGroup visitorGroup = (AdVisitorGroup) arg;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visitorGroup, "$this$addVisitor");
                // The assignment replaces any onRequested handler the group already had.
                visitorGroup.onRequested = new PreloadAdLambda(adReloadInterceptor, 1);
                return unit;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AdSession) arg, "it");
                AdType adType = adReloadInterceptor.getPlacement().type.getValue();
                // Banner and empty types are skipped. The type is read from the placement on every
                // call, so a change to it applies from the next request on.
                if (!adType.isBanner() && !adType.isEmpty()) {
                    TimberExtensionsKt.logDebug("Load sẵn preload ad mới cho " + adReloadInterceptor.getPlacement(), adReloadInterceptor.getLog());
                    adReloadInterceptor.load();
                }
                return unit;
        }
    }
}
