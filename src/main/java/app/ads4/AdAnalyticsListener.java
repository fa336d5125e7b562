package app.ads4;

import java.util.Iterator;

import ads.AdRequestBuilder;

import app.ads2.AdSession;
import app.ads2.AdSessionVisitor;

import app.analytics.EventLogger;

/**
 * Turns session events into analytics events for the interceptor's placement.
 */
public final class AdAnalyticsListener implements AdSessionVisitor {
    /**
     * Set on every load and never cleared, so a completion measures from the most recent load. It
     * stays null until the first load.
     */
    public U9.e_2 showStart;
    public final TrackingInterceptor interceptor;

    public AdAnalyticsListener(TrackingInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onClicked(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        TrackingInterceptor trackingInterceptor = this.interceptor;
        TrackingInterceptor.trackEvent(trackingInterceptor, "hk_ad_click");
        AdRequestBuilder.instance.getClass();
        // Placement "home" logs "home_ADC" here; full-screen loads log "home_AD".
        EventLogger.logEvent(trackingInterceptor.placement.name + "_ADC", null, 6);
    }

    @Override
    public final void onClosed(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        TrackingInterceptor.trackEvent(this.interceptor, "hk_ad_rewarded");
    }

    @Override
    public final void onCompleted(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        TrackingInterceptor trackingInterceptor = this.interceptor;
        TrackingInterceptor.trackEvent(trackingInterceptor, "hk_ad_dismiss");
        U9.e_2 start = this.showStart;
        // A completion with no earlier load sends no duration event.
        if (start != null) {
            long elapsed = U9.e_2.a(start.a);
            trackingInterceptor.reportEvent("hk_ad_duration", new DurationSecondsEventLambda(elapsed));
        }
    }

    @Override
    public final void onFailed(AdSession adSession) {
        TrackingInterceptor.trackEvent(this.interceptor, "hk_ad_show");
    }

    @Override
    public final void onLoaded(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        // Based on System.nanoTime, so the measured duration is monotonic and unaffected by
        // wall-clock changes.
        long elapsed = System.nanoTime() - U9.d_2.a;
        this.showStart = new U9.e_2(elapsed);
        TrackingInterceptor trackingInterceptor = this.interceptor;
        TrackingInterceptor.trackEvent(trackingInterceptor, "hk_ad_show");
        if (trackingInterceptor.ad.type().isFullscreen()) {
            AdRequestBuilder.instance.getClass();
            EventLogger.logEvent(trackingInterceptor.placement.name + "_AD", null, 6);
        }
    }

    @Override
    public final void onPaid(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        TrackingInterceptor trackingInterceptor = this.interceptor;
        if (!trackingInterceptor.isEmptyAd()) {
            TrackingInterceptor.trackEvent(trackingInterceptor, trackingInterceptor.ad.type() + "_impression");
        }
        trackingInterceptor.callbackHolder.record(0L);
        // Every paid event fires all eight ad_impression_N events, from ad_impression_0 to
        // ad_impression_90.
        Iterator iterator = C5.b_2.u(new Integer[]{0, 1, 3, 7, 14, 30, 60, 90}).iterator();
        while (iterator.hasNext()) {
            TrackingInterceptor.trackEvent(trackingInterceptor, "ad_impression_" + ((Number) iterator.next()).intValue());
        }
    }

    @Override
    public final void onRequested(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        // Keeps the latest requested session on the interceptor, replacing the previous one.
        this.interceptor.lastResult = adSession;
    }
}
