/*
 * Besides forwarding, onPaid reports AppLovin revenue to Firebase Analytics. When the session's
 * revenue is an ApplovinRevenue, its MaxAd fields fill an ad_impression event. Every other revenue
 * type only reaches sessionListener.
 */
package app.ads2;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import tracking.AdEventTracker;

/**
 * Forwards session events to AdEventTracker.sessionListener. onCompleted only checks its argument
 * and forwards nothing.
 */
public final class SessionAnalyticsListener implements AdSessionVisitor {
    @Override
    public final void onRequested(AdSession adSessionInfo) {
        Intrinsics.checkNotNullParameter(adSessionInfo, "session");
        AdEventTracker.sessionListener.onRequested(adSessionInfo);
    }

    @Override
    public final void onLoaded(AdSession adSessionInfo) {
        Intrinsics.checkNotNullParameter(adSessionInfo, "session");
        AdEventTracker.sessionListener.onLoaded(adSessionInfo);
    }

    @Override
    public final void onCompleted(AdSession adSessionInfo) {
        Intrinsics.checkNotNullParameter(adSessionInfo, "session");
    }

    /**
     * sessionListener is called first, so it is told even if building the Firebase event throws.
     */
    @Override
    public final void onPaid(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        AdEventTracker.sessionListener.onPaid(adSession);
        if (adSession.revenue instanceof ApplovinRevenue) {
            // The instance is obtained from the context held by Analytics.
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(Analytics.getContext());
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "appLovin");
            MaxAd maxAd = ((ApplovinRevenue) adSession.revenue).maxAd;
            bundle.putString("ad_unit_name", maxAd.getAdUnitId());
            bundle.putString("ad_format", maxAd.getFormat().getLabel());
            String string;
            // checkNotNullExpressionValue throws when getNetworkName returns null, so no event is
            // logged in that case.
            string = maxAd.getNetworkName();
            Intrinsics.checkNotNullExpressionValue(string, "getNetworkName(...)");
            bundle.putString("ad_source", string);
            // value is MaxAd.getRevenue() with the currency fixed to USD; for example, a revenue
            // of 0.002 is logged as value 0.002, currency USD.
            bundle.putDouble("value", maxAd.getRevenue());
            bundle.putString("currency", "USD");
            firebase.logEvent("ad_impression", bundle);
        }
    }

    @Override
    public final void onFailed(AdSession adSession) {
        // Unlike the other callbacks, this one forwards without a null check on its argument.
        AdEventTracker.sessionListener.onFailed(adSession);
    }

    @Override
    public final void onClicked(AdSession adSessionInfo) {
        Intrinsics.checkNotNullParameter(adSessionInfo, "session");
        AdEventTracker.sessionListener.onClicked(adSessionInfo);
    }

    @Override
    public final void onClosed(AdSession adSessionInfo) {
        Intrinsics.checkNotNullParameter(adSessionInfo, "session");
        AdEventTracker.sessionListener.onClosed(adSessionInfo);
    }
}
