/*
 * Waits for the install referrer service connection, and when setup reports success reads the
 * referrer string, logs it as an analytics event and marks the owning plugin as having sent it.
 * Whatever the setup result or read outcome, the connection is ended and the suspended coroutine
 * continuation is resumed, so the caller does not stay suspended after this callback.
 */
package app.talralix.log;

import kotlinx.coroutines.CancellableContinuation;

import app.analytics.EventLogger;


import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import app.remoteconfig.ConfigProperty;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import timber.log.Timber;

import kotlin.Unit;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerPlugin owner;
    public final CancellableContinuation continuation;
    public final InstallReferrerClient referrerClient;

    public InstallReferrerListener(InstallReferrerClient installReferrerClient, InstallReferrerPlugin referrer, CancellableContinuation continuationImpl) {
        this.referrerClient = installReferrerClient;
        this.owner = referrer;
        this.continuation = continuationImpl;
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        // 0 is the library's OK response; any other code skips the read but still falls through to
        // ending the connection.
        if (i == 0) {
            try {
                ReferrerDetails installReferrer = this.referrerClient.getInstallReferrer();
                Bundle bundle = new Bundle();
                bundle.putString("page_location", installReferrer.getInstallReferrer());
                EventLogger.logEvent("hk_install_referrer", null, bundle);
                InstallReferrerPlugin referrer = this.owner;
                referrer.setReferrerSent(true);
            } catch (DeadObjectException e) {
                Bundle bundle = new Bundle();
                bundle.putString("error", String.valueOf(e.getMessage()));
                EventLogger.logEvent("hk_install_referrer", null, bundle);
            } catch (RemoteException e) {
                // Other remote failures are logged; the flag stays unset and the connection is
                // still ended and the continuation resumed below.
                Timber.Forest.e(e, "InstallReferrerPlugin failed to read referrer");
            }
        }
        InstallReferrerClient referrerClient = this.referrerClient;
        referrerClient.endConnection();
        // The continuation is resumed only here; a disconnect alone just logs and leaves it
        // waiting.
        this.continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Timber.Forest.d("InstallReferrerPlugin discontected");
    }
}
