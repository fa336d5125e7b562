/*
 * Observer that forwards activity, lifecycle, ad placement, ad session, SDK and event callbacks to
 * the matching EventChecks method. A few callbacks do nothing. When the handler is attached, the
 * observer replaces every planted Timber tree with a single RemoteDebugTree, so logging from then
 * on goes through that tree.
 */
package app.talralix.log;

import app.ads2.AdSession;

import app.callbacks.EventChecks;
import app.callbacks.PluginManager;
import app.callbacks.SessionLifecycleObserver;

import app.placement.AdPlacement;

import ads.AdApplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import timber.log.Timber;

public final class TimberLifecycleCallbacks implements SessionLifecycleObserver {
    /**
     * Left empty, while the pre- and post-created callbacks around it do forward to EventChecks.
     */
    @Override public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override public void onActivityStarted(Activity activity) { EventChecks.checkActivityStarted(activity); }
    @Override public void onActivityResumed(Activity activity) { EventChecks.checkActivityResumed(activity); }
    @Override public void onActivityStopped(Activity activity) { EventChecks.checkActivityStopped(activity); }
    @Override public void onActivityDestroyed(Activity activity) { EventChecks.checkActivityDestroyed(activity); }
    @Override public void onActivityPaused(Activity activity) { EventChecks.checkActivityPaused(activity); }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { EventChecks.checkActivitySaveInstanceState(activity, bundle); }
    /**
     * Events from a LifecycleOwner go here; activity-specific events go through
     * onActivityLifecycleEvent below.
     */
    @Override public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) { EventChecks.checkAppLifecycleEvent(lifecycleOwner, event); }
    @Override public void onPlacementCompleted(AdPlacement adPlacement, AdSession adSession) { EventChecks.checkPlacementCompleted(adPlacement, adSession); }
    @Override public void onPlacementShown(AdPlacement adPlacement, AdSession adSession) { EventChecks.checkPlacementShown(adPlacement, adSession); }
    @Override public void onPlacementFailed(AdPlacement adPlacement, AdSession adSession) { EventChecks.checkPlacementFailed(adPlacement, adSession); }
    @Override public void onSessionStarted(AdSession adSession) { EventChecks.checkSessionStarted(adSession); }
    @Override public void onPlacementRequested(AdPlacement adPlacement, AdSession adSession) { EventChecks.checkPlacementRequested(adPlacement, adSession); }
    @Override public void onPlacementClosed(AdPlacement adPlacement, AdSession adSession) { EventChecks.checkPlacementClosed(adPlacement, adSession); }
    @Override public void onPlacementRewarded(AdPlacement adPlacement, AdSession adSession) { EventChecks.checkPlacementRewarded(adPlacement, adSession); }
    /**
     * Session close is not checked, unlike the stopped, resumed, created and paused session
     * callbacks further down.
     */
    @Override public void onSessionClosed(AdSession adSession) { }
    @Override public void onSdkInitialized(Application application) { EventChecks.checkApplication(application); }
    /**
     * Only the event name and bundle are checked; the throwable is not passed on.
     */
    @Override public void onEventRecorded(String eventName, Throwable throwable, Bundle bundle) { EventChecks.checkEventNameAndBundle(eventName, bundle); }
    /**
     * Logged events are not checked at all.
     */
    @Override public void onLogged(String eventName, Throwable throwable, Bundle bundle) {}
    /**
     * Pre-callbacks pass just the activity, except the save-state one, which also passes its
     * bundle.
     */
    @Override public void onActivityPreCreated(Activity activity, Bundle bundle) { EventChecks.checkActivityPreCreated(activity); }
    @Override public void onActivityPreStarted(Activity activity) { EventChecks.checkActivityPreStarted(activity); }
    @Override public void onActivityPreResumed(Activity activity) { EventChecks.checkActivityPreResumed(activity); }
    @Override public void onActivityPrePaused(Activity activity) { EventChecks.checkActivityPrePaused(activity); }
    @Override public void onActivityPreSaveInstanceState(Activity activity, Bundle bundle) { EventChecks.checkActivityPreSaveInstanceState(activity, bundle); }
    @Override public void onActivityPreStopped(Activity activity) { EventChecks.checkActivityPreStopped(activity); }
    @Override public void onActivityPreDestroyed(Activity activity) { EventChecks.checkActivityPreDestroyed(activity); }
    /**
     * The post-created bundle is not forwarded; only post-save-state passes its bundle on.
     */
    @Override public void onActivityPostCreated(Activity activity, Bundle bundle) { EventChecks.checkActivityPostCreated(activity); }
    @Override public void onActivityPostStarted(Activity activity) { EventChecks.checkActivityPostStarted(activity); }
    @Override public void onActivityPostResumed(Activity activity) { EventChecks.checkActivityPostResumed(activity); }
    @Override public void onActivityPostPaused(Activity activity) { EventChecks.checkActivityPostPaused(activity); }
    @Override public void onActivityPostStopped(Activity activity) { EventChecks.checkActivityPostStopped(activity); }
    @Override public void onActivityPostSaveInstanceState(Activity activity, Bundle bundle) { EventChecks.checkActivityPostSaveInstanceState(activity, bundle); }
    @Override public void onActivityPostDestroyed(Activity activity) { EventChecks.checkActivityPostDestroyed(activity); }
    @Override public void onActivityLifecycleEvent(Activity activity, Lifecycle.Event event) { EventChecks.checkActivityLifecycleEvent(activity, event); }

    /**
     * The four session state callbacks pass the session on unchanged.
     */
    @Override
    public void onSessionStopped(AdSession session) {
        EventChecks.checkSessionStopped(session);
    }

    @Override
    public void onSessionResumed(AdSession session) {
        EventChecks.checkSessionResumed(session);
    }

    @Override
    public void onSessionCreated(AdSession session) {
        EventChecks.checkSessionCreated(session);
    }

    @Override
    public void onSessionPaused(AdSession session) {
        EventChecks.checkSessionPaused(session);
    }

    /**
     * uprootAll runs before plant, so calling this again leaves exactly one RemoteDebugTree
     * instead of stacking duplicates that would log every line twice.
     */
    public void plantTree() {
        Timber.Forest forest = Timber.Forest;
        forest.uprootAll();
        forest.plant(new RemoteDebugTree());
    }

    /**
     * Attaching to the handler is the point where logging switches over to RemoteDebugTree; the
     * application and handler arguments are not used.
     */
    @Override
    public void onHandlerAttached(AdApplication application, PluginManager handler) {
        plantTree();
    }
}
