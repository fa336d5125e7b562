/*
 * Bridges paid-revenue events from both Google Mobile Ads and AppLovin MAX into one AdSession.
 * Each event wraps the network's value in the matching AdRevenue subclass, stores it on the
 * session and forwards the session to its listener's onPaid.
 */
package app.ads2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class PaidEventTracker implements OnPaidEventListener, MaxAdRevenueListener {
    public final AdSession session;

    public PaidEventTracker(AdSession adSession) {
        Intrinsics.checkNotNullParameter(adSession, "session");
        this.session = adSession;
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "maxAd");
        AdSession adSession = this.session;
        // Each event overwrites the previous revenue; if the session has no listener, the value is
        // still stored but nobody is told.
        adSession.revenue = new ApplovinRevenue(maxAd);
        AdSessionVisitor adSessionVisitor = adSession.listener;
        if (adSessionVisitor != null) {
            adSessionVisitor.onPaid(adSession);
        }
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        AdSession adSession = this.session;
        adSession.revenue = new AdmobRevenue(adValue);
        AdSessionVisitor adSessionVisitor = adSession.listener;
        if (adSessionVisitor != null) {
            adSessionVisitor.onPaid(adSession);
        }
    }
}
