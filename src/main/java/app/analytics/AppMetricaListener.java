/*
 * Receives Activity, app lifecycle, ad placement, ad session and SDK callbacks through
 * SessionLifecycleObserver and passes most of them straight to the matching static EventChecks
 * method, keeping no state between calls. The one callback with real work is onSessionStopped. It
 * reads the session's AdRevenue and sends it to AppMetrica through the reportExternalAdRevenue
 * overload for that ad network. It then logs an ad_impression_appmetrica event through
 * EventLogger. The injected AppmetricaInitializer supplies the Timber tree for those reports, and
 * the Context is needed only to obtain the AppLovin SDK instance.
 */
package app.analytics;

import app.ads2.AdmobRevenue;
import app.ads2.ApplovinRevenue;
import app.ads2.AdSession;

import ads.AdApplication;

import app.placement.AdPlacement;

import app.callbacks.EventChecks;
import app.callbacks.PluginManager;
import app.callbacks.SessionLifecycleObserver;

import app.analytics.EventLogger;

import app.ads2.AdRevenue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.haki.sdk.appmetrica.AppmetricaInitializer;
import com.applovin.sdk.AppLovinSdk;

import io.appmetrica.analytics.AppMetrica;

import kotlin.NoWhenBranchMatchedException;

import timber.log.Timber;

public final class AppMetricaListener implements SessionLifecycleObserver {

    /**
     * Used only for its Timber tree in onSessionStopped; no initialization method is called on it
     * here.
     */
    public final AppmetricaInitializer initializer;
    /**
     * Read only to look up AppLovinSdk.getInstance when an AppLovin revenue is reported.
     */
    public final Context context;

    public AppMetricaListener(AppmetricaInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        EventChecks.checkActivityDestroyed(activity);
    }

    /**
     * Each Pre and Post activity callback forwards the Activity to the EventChecks method of the
     * same phase; the Bundle is dropped except in the save-instance-state pair, which passes
     * outState on.
     */
    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        EventChecks.checkActivityPostCreated(activity);
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        EventChecks.checkActivityPostDestroyed(activity);
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
        EventChecks.checkActivityPostPaused(activity);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        EventChecks.checkActivityPostResumed(activity);
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivityPostSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        EventChecks.checkActivityPostStarted(activity);
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        EventChecks.checkActivityPostStopped(activity);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        EventChecks.checkActivityPreCreated(activity);
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        EventChecks.checkActivityPreDestroyed(activity);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        EventChecks.checkActivityPrePaused(activity);
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
        EventChecks.checkActivityPreResumed(activity);
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivityPreSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        EventChecks.checkActivityPreStarted(activity);
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        EventChecks.checkActivityPreStopped(activity);
    }

    @Override
    public void onPlacementRequested(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementRequested(placement, session);
    }

    /**
     * Not part of the observer contract; it runs the same check as onPlacementRequested, so
     * EventChecks sees rewarded and ordinary requests alike.
     */
    public void onPlacementRequestedRewarded(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementRequested(placement, session);
    }

    @Override
    public void onPlacementShown(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementShown(placement, session);
    }

    @Override
    public void onPlacementFailed(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementFailed(placement, session);
    }

    @Override
    public void onPlacementRewarded(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementRewarded(placement, session);
    }

    @Override
    public void onPlacementClosed(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementClosed(placement, session);
    }

    @Override
    public void onSessionCreated(AdSession session) {
        EventChecks.checkSessionStarted(session);
    }

    @Override
    public void onSessionPaused(AdSession session) {
        EventChecks.checkSessionStopped(session);
    }

    @Override
    public void onSessionResumed(AdSession session) {
        EventChecks.checkSessionCreated(session);
    }

    /**
     * Left empty, so logged events reach no check; recorded events are checked in onEventRecorded
     * instead.
     */
    @Override
    public void onLogged(String eventName, Throwable throwable, Bundle params) {}

    /**
     * The plain activity callbacks reuse the Post-phase checks, so EventChecks cannot tell them
     * apart from the onActivityPost callbacks.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        EventChecks.checkActivityPostStarted(activity);
    }

    /**
     * Empty: creation is checked only through the Pre and Post created callbacks.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        EventChecks.checkActivityPostPaused(activity);
    }

    /**
     * Unlike the other plain callbacks, this one maps to the Pre-phase check and passes outState
     * along.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivityPreSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        EventChecks.checkActivityPostStopped(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        EventChecks.checkActivityPostResumed(activity);
    }

    @Override
    public void onHandlerAttached(AdApplication app, PluginManager manager) {
        EventChecks.checkEventHandler(app, manager);
    }

    @Override
    public void onSdkInitialized(Application application) {
        EventChecks.checkApplication(application);
    }

    /**
     * The throwable is not forwarded; only the name and params are checked.
     */
    @Override
    public void onEventRecorded(String eventName, Throwable throwable, Bundle params) {
        EventChecks.checkEventNameAndBundle(eventName, params);
    }

    @Override
    public void onActivityLifecycleEvent(Activity activity, Lifecycle.Event event) {
        EventChecks.checkActivityLifecycleEvent(activity, event);
    }

    /**
     * Process-level events from a LifecycleOwner go to a different check than the Activity-scoped
     * events above.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        EventChecks.checkAppLifecycleEvent(source, event);
    }

    /**
     * Empty, so closing a session reports nothing; revenue is sent from onSessionStopped.
     */
    @Override
    public void onSessionClosed(AdSession session) { }

    @Override
    public void onSessionStarted(AdSession session) {
        EventChecks.checkSessionPaused(session);
    }

    // Reports the session's ad revenue to AppMetrica and logs an impression event.
    @Override
    public void onSessionStopped(AdSession session) {
        // Revenue is read from the session at stop time, so it must be set before this callback
        // runs.
        AdRevenue revenue = session.revenue;

        // With no revenue, an error is logged and the method returns before both the AppMetrica
        // report and the impression event.
        if (revenue == null) {
            initializer.getLog().e("Doanh thu quảng cáo null, không thể gửi dữ liệu");
            return;
        }

        // The AdMob report passes the raw adValue together with the session payload.
        if (revenue instanceof AdmobRevenue) {
            Timber.Tree tree = initializer.getLog();
            AdmobRevenue admobRevenue = (AdmobRevenue) revenue;

            tree.i("Gửi doanh thu Admob: " + admobRevenue.getValue() + " " + admobRevenue.getCurrency());
            AppMetrica.reportExternalAdRevenue(admobRevenue.adValue, session.payload);

        } else if (revenue instanceof ApplovinRevenue) {
            // The AppLovin report passes the MAX ad object plus the SDK instance resolved from the
            // stored context, not session.payload.
            Timber.Tree tree = initializer.getLog();
            ApplovinRevenue applovinRevenue = (ApplovinRevenue) revenue;

            tree.i("Gửi doanh thu Applovin: " + applovinRevenue.getValue() + " " + applovinRevenue.getCurrency());
            AppLovinSdk sdk = AppLovinSdk.getInstance(this.context);
            AppMetrica.reportExternalAdRevenue(applovinRevenue.maxAd, sdk);

        } else {
            // Any other AdRevenue subtype throws here, so the impression event below is not logged
            // for it.
            throw new NoWhenBranchMatchedException();
        }

        // Built from the base AdRevenue getters, so both networks give the same two keys; for
        // example, 0.0123 USD becomes currency=USD and value=0.0123.
        Bundle bundle = new Bundle();
        bundle.putString("currency", revenue.getCurrency());
        bundle.putDouble("value", revenue.getValue());
        EventLogger.logEvent("ad_impression_appmetrica", null, bundle);
    }
}
