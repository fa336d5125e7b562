/*
 * Turns ad session callbacks into analytics events for the placement that a TrackingInterceptor
 * holds. onRequested hands the session to the interceptor and onLoaded stamps the show start.
 * onCompleted uses that stamp to report how long the ad stayed up, and each other callback reports
 * one or more named events. showStart is the only state kept between callbacks.
 */
package app.ads4;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Iterator;

import ads.AdRequestBuilder;

import app.ads2.AdSession;
import app.ads2.AdSessionVisitor;

import app.analytics.EventLogger;

public final class AdAnalyticsListener implements AdSessionVisitor {
    /**
     * A System.nanoTime stamp taken at the latest onLoaded. It is null until the first load, and
     * while it is null onCompleted skips the duration event.
     */
    public Long showStart;
    public final TrackingInterceptor interceptor;

    public AdAnalyticsListener(TrackingInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onClicked(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        TrackingInterceptor trackingInterceptor = this.interceptor;
        trackingInterceptor.reportEvent("hk_ad_click");
        // Besides the shared click event, logs one named after the placement: a placement named
        // "home" gives "home_ADC".
        EventLogger.logEvent(trackingInterceptor.getPlacement().name + "_ADC", null, new Bundle());
    }

    @Override
    public final void onClosed(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        this.interceptor.reportEvent("hk_ad_rewarded");
    }

    @Override
    public final void onCompleted(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        TrackingInterceptor trackingInterceptor = this.interceptor;
        trackingInterceptor.reportEvent("hk_ad_dismiss");
        Long start = this.showStart;
        if (start != null) {
            // showStart is not cleared here, so a repeated completion measures from the same load.
            // Example: a load at 2000000000 ns and a completion at 7500000000 ns give 5500000000
            // ns, which DurationSecondsEventLambda truncates to 5 seconds.
            long elapsed = System.nanoTime() - start;
            trackingInterceptor.reportEvent("hk_ad_duration", new DurationSecondsEventLambda(elapsed));
        }
    }

    @Override
    public final void onFailed(AdSession adSession) {
        // A show that failed has its own event, apart from onLoaded's hk_ad_show.
        this.interceptor.reportEvent("hk_ad_show_failed");
    }

    @Override
    public final void onLoaded(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        this.showStart = System.nanoTime();
        TrackingInterceptor trackingInterceptor = this.interceptor;
        trackingInterceptor.reportEvent("hk_ad_show");
        // The placement-named "_AD" event is sent only for full-screen ad types, while hk_ad_show
        // is sent for every type.
        if (trackingInterceptor.getAd().type().isFullscreen()) {
            EventLogger.logEvent(trackingInterceptor.getPlacement().name + "_AD", null, new Bundle());
        }
    }

    @Override
    public final void onPaid(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        TrackingInterceptor trackingInterceptor = this.interceptor;
        // An empty ad skips the "<type>_impression" event, whose name comes from the ad type's
        // string form. The steps below run either way.
        if (!trackingInterceptor.isEmptyAd()) {
            trackingInterceptor.reportEvent(trackingInterceptor.getAd().type() + "_impression");
        }
        trackingInterceptor.getHolder().start(0L);
        // Sends eight events on every paid callback, from ad_impression_0 to ad_impression_90, in
        // list order.
        Iterator iterator = Arrays.asList(new Integer[]{0, 1, 3, 7, 14, 30, 60, 90}).iterator();
        while (iterator.hasNext()) {
            trackingInterceptor.reportEvent("ad_impression_" + ((Number) iterator.next()).intValue());
        }
    }

    @Override
    public final void onRequested(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        // The other callbacks read placement and ad through the interceptor rather than from their
        // argument, so this stored session is what they work from.
        this.interceptor.setSession(adSession);
    }
}
