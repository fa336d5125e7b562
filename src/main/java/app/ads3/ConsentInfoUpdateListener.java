/*
 * Acts as both the success and the failure listener for a UMP consent-info update, and also as a
 * Play services task success listener. Update outcomes are logged as hk_consent_gdpr events marked
 * Request_Success or Request_Failed. The callback then gets null on success or the FormError on
 * failure, so a null argument means the request succeeded. Task results pass straight to the
 * callback.
 */
package app.ads3;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.analytics.EventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentInfoUpdateListener implements
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, OnSuccessListener {

    /**
     * Read only in onSuccess.
     */
    public final int kind;
    public final Function1 callback;

    public ConsentInfoUpdateListener(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("custom_value_01", "Request_Success");
        EventLogger.logEvent("hk_consent_gdpr", null, bundle);
        // Null is the success signal, which tells it apart from the FormError passed on failure.
        this.callback.invoke(null);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Bundle bundle = new Bundle();
        bundle.putString("custom_value_01", "Request_Failed");
        // The message must be non-null; a null message throws here, before anything is logged or
        // the callback runs.
        String message = formError.getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
        bundle.putString("error", message);
        EventLogger.logEvent("hk_consent_gdpr", null, bundle);
        this.callback.invoke(formError);
    }

    @Override
    public void onSuccess(Object result) {
        // Every variant forwards the task result to the callback.
        switch (this.kind) {
            case 2:
                this.callback.invoke(result);
                return;
            default:
                this.callback.invoke(result);
                return;
        }
    }
}
