/*
 * Holds one ad load from an AdPool and its result. The constructor starts loading at once. load
 * lets only one request run at a time through the isLoading flag, and it routes callbacks through
 * AdCallbackRouter, which receives this slot. whenLoaded and isFresh read loadResult, and
 * AdSlotLoader clears isLoading before calling load again.
 */
package app.ads2;

import ads.AdSessionObserver;
import ads.DebugPageBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.talralix.ext.AdExt;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdSlot {
    public final AdPool loader;
    public final long timeoutMillis;
    public final AtomicBoolean isLoading;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Volatile so a result written from a load callback is seen by whenLoaded and isFresh on other
     * threads without locking.
     */
    public volatile AdSession loadResult;
    public long loadedTime;
    public int attempts;

    public AdSlot(AdPool adPool, AdRequest2 adRequest2) {
        Intrinsics.checkNotNullParameter(adRequest2, "adRequest");
        this.loader = adPool;
        this.isLoading = new AtomicBoolean(false);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        this.timeoutMillis = 1000L;
        load(adRequest2);
    }

    /**
     * Runs the callback at once when a result exists; otherwise WhenLoaded.launchWhenLoaded waits,
     * bounded by timeout.
     */
    public final void whenLoaded(long timeout, Function1 callback) {
        AdSession adSession = this.loadResult;
        if (adSession != null) {
            callback.invoke(adSession);
            return;
        }
        WhenLoaded.launchWhenLoaded(this, timeout, callback);
    }

    /**
     * True while loading. Otherwise true only when the result is absent or loaded, a load has
     * completed (loadedTime > 0), and less than 2,700,000 ms have passed. For example, 2,700,001
     * ms after loading, the slot is not fresh.
     */
    public final boolean isFresh() {
        // 45 minutes
        long maxAgeMillis = 2700000;
        return this.isLoading.get() || ((this.loadResult == null || this.loadResult.isLoaded) && this.loadedTime > 0 && System.currentTimeMillis() - this.loadedTime < maxAgeMillis);
    }

    public final void load(AdRequest2 adRequest) {
        Intrinsics.checkNotNullParameter(adRequest, "adRequest");
        // compareAndSet makes a second call during a load return without a new request.
        if (this.isLoading.compareAndSet(false, true)) {
            AdPool pool = this.loader;
            pool.getClass();
            SessionAnalyticsListener analyticsListener = new SessionAnalyticsListener();
            AdSessionObserver baseTracker = new AdSessionObserver();
            DebugPageBuilder debugLogInterceptor = new DebugPageBuilder(2);
            // The inner addVisitor joins SessionAnalyticsListener with AdSessionObserver and
            // DebugPageBuilder(2); the outer one adds AdCallbackRouter with mode 0.
            pool.loadAd(adRequest, AdExt.addVisitor(AdExt.addVisitor(analyticsListener, new AdSessionVisitor[]{baseTracker}, debugLogInterceptor), new AdSessionVisitor[0], new AdCallbackRouter(this, pool, adRequest, 0)));
        }
    }

    @Override
    public final String toString() {
        return "Slot(isLoading=" + this.isLoading + ", loadResult=" + this.loadResult + ", loadedTime=" + this.loadedTime + ')';
    }
}
