/*
 * Receives the outcome of a RewardedAd.load for one AdSession and reports it to the visitor that
 * started the load. On failure it sets the session's state and error. On success it marks the
 * session loaded and stores the RewardedAd as its payload, which is where
 * AdmobRewardedAdapter.show later looks for it. Both paths end by calling onRequested on the
 * visitor, so the visitor must inspect the session to tell success from failure.
 */
package app.ads;

import app.ads2.AdAnalytics;
import app.ads2.AdSession;
import app.ads2.AdSessionVisitor;
import app.ads2.AdVisitorGroup;

import com.android.haki.ads.base.AdapterError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdSessionVisitor adapter;
    public final AdSession session;

    public RewardedLoadCallback(AdVisitorGroup adapter, AdSession session) {
        super();
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Code 3 maps to NETWORK_NO_FILL, and every other code maps to NETWORK_LOAD_FAILED.
        AdAnalytics error = adError.getCode() == 3
                ? AdAnalytics.NETWORK_NO_FILL
                : AdAnalytics.NETWORK_LOAD_FAILED;
        AdSession session = this.session;
        session.state = error;
        String message = adError.getMessage();
        // The error is stored before the visitor is notified, so visitors can read session.error
        // inside onRequested.
        session.error = new AdapterError.AdmobError(message, adError);
        ResponseInfo responseInfo = adError.getResponseInfo();
        if (responseInfo != null) {
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                loadedAdapterResponseInfo.getAdSourceName();
            }
        }
        adError.getResponseInfo();
        this.adapter.onRequested(session);
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        AdSession session = this.session;
        // isLoaded and payload must both be set before onRequested. The visitor and a later show
        // rely on the payload being a RewardedAd.
        session.isLoaded = true;
        session.payload = ad;
        AdapterResponseInfo responseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        if (responseInfo != null) {
            responseInfo.getAdSourceName();
        }
        ad.getResponseInfo();
        // Uses the same notification as the failure path. A loaded session differs only by
        // isLoaded, payload and the absence of an error set here.
        this.adapter.onRequested(session);
    }
}
