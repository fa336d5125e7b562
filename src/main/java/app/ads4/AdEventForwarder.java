/*
 * Relays each ad session callback for one placement to the app-wide owner held in PluginManager,
 * writing a debug line to the interceptor's log first. Every callback except onRequested passes
 * the interceptor's placement and the session to one owner method, and no two callbacks share an
 * owner method. onRequested only rejects a null session. Changing which owner method a callback
 * reaches means editing that callback alone, since no table maps them.
 */
package app.ads4;

import ads.AdRequestBuilder;

import app.ads2.AdSession;
import app.ads2.AdSessionVisitor;

import app.callbacks.PluginManager;

import app.talralix.log.TimberExtensionsKt;

public final class AdEventForwarder implements AdSessionVisitor {
    public final PlacementEventInterceptor interceptor;

    public AdEventForwarder(PlacementEventInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void onClicked(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        // The Vietnamese log text reads roughly "app-wide notice: ad clicked at placement", and
        // the session's string form is appended to it.
        TimberExtensionsKt.logDebug("Thông báo toàn app ad clicked tại placement " + placementEventInterceptor.getPlacement().name + ". Ad: " + adSession, placementEventInterceptor.getLog());
        // A click reaches the owner through onPlacementClosed.
        PluginManager.owner.onPlacementClosed(placementEventInterceptor.getPlacement(), adSession);
    }

    @Override
    public final void onClosed(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad rewarded tại placement " + placementEventInterceptor.getPlacement().name + ". Reward: " + adSession, placementEventInterceptor.getLog());
        // A close reaches the owner through onPlacementCompleted.
        PluginManager.owner.onPlacementCompleted(placementEventInterceptor.getPlacement(), adSession);
    }

    @Override
    public final void onCompleted(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad dismissed tại placement " + placementEventInterceptor.getPlacement().name + ". Ad: " + adSession, placementEventInterceptor.getLog());
        // A completion reaches the owner through onPlacementRequested.
        PluginManager.owner.onPlacementRequested(placementEventInterceptor.getPlacement(), adSession);
    }

    @Override
    public final void onFailed(AdSession adSession) {
        // No null check is made here, so a null session is forwarded and prints as "null" in the
        // log.
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad showed failed tại placement " + placementEventInterceptor.getPlacement().name + ". Error: " + adSession, placementEventInterceptor.getLog());
        PluginManager.owner.onPlacementFailed(placementEventInterceptor.getPlacement(), adSession);
    }

    @Override
    public final void onLoaded(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad showed tại placement " + placementEventInterceptor.getPlacement().name + ". Result: " + adSession, placementEventInterceptor.getLog());
        // A load reaches the owner through onPlacementRewarded.
        PluginManager.owner.onPlacementRewarded(placementEventInterceptor.getPlacement(), adSession);
    }

    @Override
    public final void onPaid(AdSession adSession) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
        PlacementEventInterceptor placementEventInterceptor = this.interceptor;
        TimberExtensionsKt.logDebug("Thông báo toàn app ad paid tại placement " + placementEventInterceptor.getPlacement().name + ". Revenue: " + adSession, placementEventInterceptor.getLog());
        // A paid callback reaches the owner through onPlacementShown.
        PluginManager.owner.onPlacementShown(placementEventInterceptor.getPlacement(), adSession);
    }

    @Override
    public final void onRequested(AdSession adSession) {
        // A request is not forwarded and is not logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adSession, "session");
    }
}
