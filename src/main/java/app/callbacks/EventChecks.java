/*
 * Holds static null guards, each passing its arguments to Kotlin's
 * Intrinsics.checkNotNullParameter with the parameter's name, so a null argument throws an
 * exception that names that parameter. The default methods of SessionEventListener and
 * SessionLifecycleObserver call these helpers as their whole body. An implementation that doesn't
 * override a callback therefore still rejects null input, the same way a Kotlin non-null parameter
 * would. The methods hold no state and return nothing: a call either returns normally or throws.
 * Checks run in parameter order, so when both arguments are null the first one is reported.
 */
package app.callbacks;

import app.ads2.AdSession;

import app.placement.AdPlacement;

import ads.AdApplication;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Parameter checks backing the default methods of the observer interfaces.
 */
public abstract class EventChecks {


    /**
     * Both arguments must be non-null. SessionEventListener routes its default onPlacementClosed
     * and onPlacementRewarded through this check, so those two callbacks reject the same inputs.
     */
    public static void checkPlacementAndSessionLoaded(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkSessionStarted(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementAndSessionClicked(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementRequested(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementShown(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementCompleted(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementRewarded(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementClosed(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementClicked(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkSessionStopped(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkPlacementAndSessionFilled(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    /**
     * Only the placement is checked, so a null session returns normally. This matches
     * ObserverDispatcher.onPlacementFailed, which also checks only placement and forwards a null
     * session to observers.
     */
    public static void checkPlacementFailed(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
    }

    /**
     * Guards the default onSdkInitialized; ObserverDispatcher runs the same check before it sets
     * PluginManager.initialized.
     */
    public static void checkApplication(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Requires name and bundle, but the error argument of onEventRecorded is never passed here, so
     * a call without a Throwable is allowed.
     */
    public static void checkEventNameAndBundle(String name, Bundle bundle) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    /**
     * Only handler is checked; the AdApplication argument may be null, and the default
     * onHandlerAttached relies on that.
     */
    public static void checkEventHandler(AdApplication application, PluginManager handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
    }

    /**
     * Guards the default onStateChanged; both the lifecycle owner and the event must be non-null.
     */
    public static void checkAppLifecycleEvent(LifecycleOwner appSource, Lifecycle.Event appEvent) {
        Intrinsics.checkNotNullParameter(appSource, "appSource");
        Intrinsics.checkNotNullParameter(appEvent, "appEvent");
    }

    /**
     * savedInstanceState is not a parameter here because Android passes null for it when an
     * activity is created without saved state. Only the activity is checked, and the pre- and
     * post-created guards follow the same rule.
     */
    public static void checkActivityCreated(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Backs the default onActivityLifecycleEvent, which ObserverDispatcher calls with ON_CREATE,
     * ON_START, ON_RESUME, ON_PAUSE, ON_STOP and ON_DESTROY.
     */
    public static void checkActivityLifecycleEvent(Activity activity, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(event, "event");
    }

    public static void checkActivityPostCreated(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Guards the default onActivityDestroyed; ObserverDispatcher runs its own check before it
     * clears its stored activity references.
     */
    public static void checkActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPostDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPostPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Unlike the created callbacks, the save-state guards require the outState Bundle as well as
     * the activity; the pre- and post-save variants below do the same.
     */
    public static void checkActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public static void checkActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPreCreated(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPreDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPrePaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPreResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public static void checkActivityPreStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPreStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPostResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public static void checkActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void checkActivityPostStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Used by the default onSessionCreated; a null session throws an exception naming "session".
     */
    public static void checkSessionCreated(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    /**
     * Used by the default onPlacementRequested; placement is checked before session.
     */
    public static void checkPlacementAndSessionRequested(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkSessionPaused(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    /**
     * Shared by the default onPlacementShown and onPlacementCompleted, so both callbacks reject
     * the same null inputs.
     */
    public static void checkPlacementAndSessionShown(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");
    }

    public static void checkSessionResumed(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }
}
