/*
 * Combines Android's activity lifecycle callbacks, AndroidX's LifecycleEventObserver,
 * SessionEventListener and LogListener into one observer type, and adds onSdkInitialized,
 * onHandlerAttached and onActivityLifecycleEvent. Every method has a default, and most defaults
 * only pass their arguments to an EventChecks guard, so an implementation overrides only what it
 * uses. ObserverDispatcher implements this type to receive every event and re-broadcasts each one
 * to the registered observers, which are also of this type.
 */
package app.callbacks;

import ads.AdApplication;

import app.analytics.LogListener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Each callback of ActivityLifecycleCallbacks and LifecycleEventObserver gets a default below,
 * including the Pre and Post activity variants, so an implementation does not have to override
 * them.
 */
public interface SessionLifecycleObserver extends Application.ActivityLifecycleCallbacks, LifecycleEventObserver, SessionEventListener, LogListener {

    default void onSdkInitialized(Application application) {
        EventChecks.checkApplication(application);
    }

    @Override
    default void onEventRecorded(String name, Throwable error, Bundle bundle) {
        EventChecks.checkEventNameAndBundle(name, bundle);

        // No-op
    }

    /**
     * Unlike onEventRecorded, no argument is checked, so any of msg, throwable and bundle may be
     * null.
     */
    @Override
    default void onLogged(String msg, Throwable throwable, Bundle bundle) {
        // No-op
    }

    /**
     * The AdApplication may be null; only handler is guarded.
     */
    default void onHandlerAttached(AdApplication application, PluginManager handler) {
        EventChecks.checkEventHandler(application, handler);

        // No-op
    }

    @Override
    default void onStateChanged(LifecycleOwner appSource, Lifecycle.Event appEvent) {
        EventChecks.checkAppLifecycleEvent(appSource, appEvent);

        // No-op
    }

    /**
     * savedInstanceState is left unchecked because Android passes null when no state was saved.
     */
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        EventChecks.checkActivityCreated(activity);

        // No-op
    }

    @Override
    default void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        EventChecks.checkActivityPostCreated(activity);

        // No-op
    }

    @Override
    default void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        EventChecks.checkActivityPreCreated(activity);

        // No-op
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
        EventChecks.checkActivityDestroyed(activity);

        // No-op
    }

    /**
     * This is the only activity callback default with no guard at all, so a null activity is
     * accepted.
     */
    @Override
    default void onActivityPostDestroyed(Activity activity) {
        // No-op
    }

    @Override
    default void onActivityPreDestroyed(Activity activity) {
        EventChecks.checkActivityPreDestroyed(activity);

        // No-op
    }

    @Override
    default void onActivityPaused(Activity activity) {
        EventChecks.checkActivityPaused(activity);

        // No-op
    }

    @Override
    default void onActivityPostPaused(Activity activity) {
        EventChecks.checkActivityPostPaused(activity);

        // No-op
    }

    @Override
    default void onActivityPrePaused(Activity activity) {
        EventChecks.checkActivityPrePaused(activity);

        // No-op
    }

    @Override
    default void onActivityResumed(Activity activity) {
        EventChecks.checkActivityResumed(activity);

        // No-op
    }

    /**
     * outState must be non-null here, as in the Pre and Post save-state variants.
     */
    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivitySaveInstanceState(activity, outState);

        // No-op
    }

    /**
     * This callback is not part of Android's interfaces. ObserverDispatcher invokes it for the six
     * main lifecycle steps before the matching specific callback, so an observer can handle all of
     * those steps in one method.
     */
    default void onActivityLifecycleEvent(Activity activity, Lifecycle.Event event) {
        EventChecks.checkActivityLifecycleEvent(activity, event);

        // No-op
    }

    @Override
    default void onActivityStarted(Activity activity) {
        EventChecks.checkActivityStarted(activity);

        // No-op
    }

    @Override
    default void onActivityStopped(Activity activity) {
        EventChecks.checkActivityStopped(activity);
        // No-op

    }

    @Override
    default void onActivityPostResumed(Activity activity) {
        EventChecks.checkActivityPostResumed(activity);

    }

    @Override
    default void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivityPostSaveInstanceState(activity, outState);

    }

    @Override
    default void onActivityPostStarted(Activity activity) {
        EventChecks.checkActivityPostStarted(activity);

    }

    @Override
    default void onActivityPostStopped(Activity activity) {
        EventChecks.checkActivityPostStopped(activity);

    }

    @Override
    default void onActivityPreResumed(Activity activity) {
        EventChecks.checkActivityPreResumed(activity);

    }

    @Override
    default void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        EventChecks.checkActivityPreSaveInstanceState(activity, outState);

    }

    @Override
    default void onActivityPreStarted(Activity activity) {
        EventChecks.checkActivityPreStarted(activity);

    }

    @Override
    default void onActivityPreStopped(Activity activity) {
        EventChecks.checkActivityPreStopped(activity);

    }

}
