package app.ads4;

import ads.AdRequestBuilder;

import app.ads2.AdSession;
import app.ads2.AdSessionVisitor;

import app.callbacks.PluginManager;

import app.talralix.log.TimberExtensionsKt;

/**
 * Relays each session event for one placement to the app-wide PluginManager callback, tagging it
 * with that placement and logging it first.
 */
public final class AdEventForwarder implements AdSessionVisitor {
    public final PlacementEventInterceptor interceptor;

    public AdEventForwarder(PlacementEventInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onClicked(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad clicked tại placement " + placementEventInterceptor.placement.name + ". Ad: " + adSession, placementEventInterceptor.getLog7());
        AdRequestBuilder.instance.getClass();
        PluginManager.Companion.getClass();
        PluginManager.callback.onPlacementClosed(placementEventInterceptor.placement, adSession);
    }

    @Override
    public final void onClosed(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad rewarded tại placement " + placementEventInterceptor.placement.name + ". Reward: " + adSession, placementEventInterceptor.getLog7());
        AdRequestBuilder.instance.getClass();
        PluginManager.Companion.getClass();
        PluginManager.callback.onPlacementCompleted(placementEventInterceptor.placement, adSession);
    }

    @Override
    public final void onCompleted(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad dismissed tại placement " + placementEventInterceptor.placement.name + ". Ad: " + adSession, placementEventInterceptor.getLog7());
        AdRequestBuilder.instance.getClass();
        PluginManager.Companion.getClass();
        PluginManager.callback.onPlacementRequested(placementEventInterceptor.placement, adSession);
    }

    /**
     * Unlike the other events, session is not null-checked here, so a null session is logged and
     * forwarded as-is.
     */
    @Override
    public final void onFailed(AdSession adSession) {
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad showed failed tại placement " + placementEventInterceptor.placement.name + ". Error: " + adSession, placementEventInterceptor.getLog7());
        AdRequestBuilder.instance.getClass();
        PluginManager.Companion.getClass();
        PluginManager.callback.onPlacementFailed(placementEventInterceptor.placement, adSession);
    }

    @Override
    public final void onLoaded(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad showed tại placement " + placementEventInterceptor.placement.name + ". Result: " + adSession, placementEventInterceptor.getLog7());
        AdRequestBuilder.instance.getClass();
        PluginManager.Companion.getClass();
        PluginManager.callback.onPlacementRewarded(placementEventInterceptor.placement, adSession);
    }

    @Override
    public final void onPaid(AdSession adSession) {
        v5.b_2.h(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad paid tại placement " + placementEventInterceptor.placement.name + ". Revenue: " + adSession, placementEventInterceptor.getLog7());
        AdRequestBuilder.instance.getClass();
        PluginManager.Companion.getClass();
        PluginManager.callback.onPlacementShown(placementEventInterceptor.placement, adSession);
    }

    /**
     * Requests are only checked for null and are not forwarded.
     */
    @Override
    public final void onRequested(AdSession adSession) {
        v5.b_2.h(adSession, "session");
    }
}
