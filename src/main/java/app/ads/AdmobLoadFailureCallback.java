/*
 * Handles an AdMob load failure for one session. The session is passed to the superclass and also
 * kept, together with the visitor, so the failure can be recorded on the session before the
 * visitor is told. onAdFailedToLoad classifies the error, stores it as an AdapterError, and then
 * notifies the visitor through onRequested.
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

public final class AdmobLoadFailureCallback extends AdLoadCallback {
    public final AdSession session;
    public final AdSessionVisitor adapter;

    public AdmobLoadFailureCallback(AdSession session, AdVisitorGroup visitor) {
        super(session);
        this.session = session;
        this.adapter = visitor;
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
        // The AdMob error is wrapped with its message so that later readers of session.error get
        // both the text and the original object.
        session.error = new AdapterError.AdmobError(message, adError);
        ResponseInfo responseInfo = adError.getResponseInfo();
        if (responseInfo != null) {
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            if (loadedAdapterResponseInfo != null) {
                loadedAdapterResponseInfo.getAdSourceName();
            }
        }
        adError.getResponseInfo();
        // The visitor is notified via onRequested even on failure. state and error are set first,
        // so the visitor can tell this result apart from a successful load.
        this.adapter.onRequested(session);
    }
}
