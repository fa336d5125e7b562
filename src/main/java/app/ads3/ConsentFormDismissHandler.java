/*
 * Handles the closing of the UMP consent form. It clears the controller's initialized flag, logs
 * an hk_consent_gdpr analytics event marking the outcome, and reports a GdprStatus to the
 * callback. On a form error the status denies ad requests and carries the error. On success,
 * canRequestAds comes from the controller's ConsentInformation, and when privacy options are
 * required the activity's options menu is invalidated.
 */
package app.ads3;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.analytics.EventLogger;

public final class ConsentFormDismissHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final GdprConsentManager controller;
    public final Function1 callback;
    public final Activity activity;

    public ConsentFormDismissHandler(GdprConsentManager controller, Function1 callback, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // Cleared on both paths before the callback runs, so code reached from the callback
        // already sees the flag as false.
        this.controller.initialized = false;
        if (formError != null) {
            Bundle bundle = new Bundle();
            bundle.putString("custom_value_01", "Show_Failed");
            bundle.putString("error", String.valueOf(formError));
            EventLogger.logEvent("hk_consent_gdpr", null, bundle);
            this.callback.invoke(new GdprStatus(false, formError));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("custom_value_01", "Show_Success");
            EventLogger.logEvent("hk_consent_gdpr", null, bundle);
            ConsentInformation consentInformation = this.controller.consentInformation;
            boolean canRequestAds = consentInformation.canRequestAds();
            // The callback runs before the menu is invalidated.
            this.callback.invoke(new GdprStatus(canRequestAds, null));
            // Invalidating the options menu makes the activity recreate it, so the menu reflects
            // the current privacy-options requirement.
            if (consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                this.activity.invalidateOptionsMenu();
            }
        }
    }
}
