/*
 * Fans each callback out to every observer in PluginManager.observers, after repeating the null
 * checks of the interface defaults. Activity callbacks first update PluginManager.activityRef and
 * mainActivityRef, which hold weak references to activities. For the six main lifecycle steps they
 * then broadcast onActivityLifecycleEvent to all observers before the specific callback, so every
 * observer sees the generic event before any observer sees the specific one. onSdkInitialized sets
 * PluginManager.initialized, and both logging callbacks write a verbose line to PluginManager's
 * log. Observers run in the collection's iteration order; an exception from one ends the loop, so
 * later observers miss that event.
 */
package app.callbacks;

import app.ads2.AdSession;

import app.placement.AdPlacement;

import ads.AdApplication;


import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Forwards every callback to the observers registered in {@link PluginManager}.
 */
public final class ObserverDispatcher implements SessionLifecycleObserver {


    /**
     * The session is checked here rather than left to each observer's default, so a null session
     * fails once, before any observer is called.
     */
    @Override
    public final void onSessionCreated(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");

        // The observer collection is read fresh on each call, and checkNotNullExpressionValue
        // throws if it is null, so the loop never runs over a missing collection. Every forwarding
        // method below repeats this pattern.
        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        // The raw Iterable is cast so that each element is typed as SessionLifecycleObserver; an
        // element of another type would throw ClassCastException when the loop assigns it.
        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onSessionCreated(session);
        }
    }

    /**
     * Placement is checked before session, as in EventChecks, so with both null the exception
     * names placement.
     */
    @Override
    public final void onPlacementRequested(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onPlacementRequested(placement, session);
        }
    }

    @Override
    public final void onSessionStarted(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onSessionStarted(session);
        }
    }

    /**
     * error is not checked, so a call without a Throwable is still logged and forwarded with null.
     */
    @Override
    public final void onEventRecorded(String name, Throwable error, Bundle bundle) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        PluginManager appTracker = PluginManager.INSTANCE;
        // The delegated log property needs its KProperty descriptor, and index 0 is the one handed
        // to logDelegate here.
        // Logged before forwarding, so the entry exists even if an observer throws; a null error
        // prints as "null".
        appTracker.getLog().v("onEventRecorded: " + name + " - " + error + " - " + bundle);

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onEventRecorded(name, error, bundle);
        }
    }

    /**
     * No argument is checked here: msg, throwable and bundle may each be null, appear in the log
     * line as "null", and are passed on unchanged.
     */
    @Override
    public final void onLogged(String msg, Throwable throwable, Bundle bundle) {
        PluginManager appTracker = PluginManager.INSTANCE;
        appTracker.getLog().v("onLogged: " + msg + " - " + throwable + " - " + bundle);

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onLogged(msg, throwable, bundle);
        }
    }

    @Override
    public final void onPlacementShown(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onPlacementShown(placement, session);
        }
    }

    /**
     * Both arguments are checked before forwarding, so observers never receive a null placement or
     * session here.
     */
    @Override
    public final void onPlacementCompleted(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onPlacementCompleted(placement, session);
        }

    }

    /**
     * Only placement is checked, so a null session reaches every observer, whose default
     * onPlacementFailed also accepts it through EventChecks.checkPlacementFailed.
     */
    @Override
    public final void onPlacementFailed(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onPlacementFailed(placement, session);
        }
    }

    /**
     * Session pause and resume reach observers only as session callbacks; they leave activityRef
     * alone and emit no activity lifecycle event.
     */
    @Override
    public final void onSessionPaused(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onSessionPaused(session);
        }

    }

    @Override
    public final void onSessionResumed(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onSessionResumed(session);
        }
    }

    @Override
    public final void onSdkInitialized(Application application) {

        Intrinsics.checkNotNullParameter(application, "application");

        // The flag is set before observers are notified, so an observer that reads
        // PluginManager.initialized inside its onSdkInitialized already sees true. If the
        // application check above throws, the flag stays unchanged.
        PluginManager.initialized = true;

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onSdkInitialized(application);
        }

    }

    /**
     * There is no check on session, matching the empty default in SessionEventListener, so a null
     * session is forwarded as is.
     */
    @Override
    public final void onSessionClosed(AdSession session) {
        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onSessionClosed(session);
        }
    }

    @Override
    public final void onSessionStopped(AdSession session) {
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onSessionStopped(session);
        }

    }

    /**
     * Both arguments are checked here, unlike onPlacementFailed, so observers can rely on a
     * non-null session in onPlacementClosed.
     */
    @Override
    public final void onPlacementClosed(AdPlacement placement, AdSession session) {

        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");
        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onPlacementClosed(placement, session);
        }
    }

    /**
     * application may be null because only handler is checked; both are passed through to every
     * observer.
     */
    @Override
    public final void onHandlerAttached(AdApplication application, PluginManager handler) {

        Intrinsics.checkNotNullParameter(handler, "handler");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");
        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onHandlerAttached(application, handler);
        }
    }

    /**
     * savedInstanceState is left unchecked because Android passes null when there is no saved
     * state; it is forwarded unchanged.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The generic ON_CREATE event goes to all observers through this class's own
        // onActivityLifecycleEvent before any observer's onActivityCreated, so an observer that
        // handles both sees the generic event first.
        onActivityLifecycleEvent(activity, Lifecycle.Event.ON_CREATE);

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityCreated(activity, savedInstanceState);
        }
    }

    /**
     * Cleanup runs before any event is forwarded. Once this activity has been cleared from
     * activityRef or mainActivityRef, no observer notified of its destruction can still get it
     * from them.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Forget the current activity if it is the one being destroyed
        WeakContextReferenceDelegate activityRef = PluginManager.activityRef;

        // The target field holds a WeakReference whose get() returns null when its referent is
        // gone or was null; the null test below skips the comparison in that case.
        Activity currentPublisherActivity = (Activity) ((WeakReference) activityRef.target).get();
        // Reference identity decides the match. With activity A stored and B destroyed, A stays;
        // when A itself is destroyed, the stored reference is replaced.
        if (currentPublisherActivity != null && currentPublisherActivity == activity) {
            // A new empty WeakReference replaces the old one instead of setting the field to null,
            // so the unchecked get() calls in this class keep working and simply return null.
            activityRef.target = new WeakReference<>(null);

        }


        // Likewise for the main activity
        WeakContextReferenceDelegate mainActivityRef = PluginManager.mainActivityRef;
        // Intrinsics.areEqual is a null-safe equals. Because activity is non-null here, an already
        // cleared main reference compares unequal and is left alone.
        if (Intrinsics.areEqual(activity, (Activity) ((WeakReference) mainActivityRef.target).get())) {
            mainActivityRef.target = new WeakReference<>(null);
        }


        onActivityLifecycleEvent(activity, Lifecycle.Event.ON_DESTROY);

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityDestroyed(activity);
        }
    }

    /**
     * Pausing does not touch activityRef; the paused activity stays stored until another activity
     * starts or resumes, or it is destroyed.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        onActivityLifecycleEvent(activity, Lifecycle.Event.ON_PAUSE);

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPaused(activity);
        }

    }

    /**
     * The Pre and Post variants only check and forward: they update no references and emit no
     * generic onActivityLifecycleEvent.
     */
    @Override
    public final void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPostCreated(activity, savedInstanceState);
        }
    }

    @Override
    public final void onActivityPostDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPostDestroyed(activity);
        }
    }

    @Override
    public final void onActivityPostPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPostPaused(activity);
        }
    }


    @Override
    public final void onActivityPostResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPostResumed(activity);
        }
    }

    /**
     * outState is checked here just as in the interface default; it is the Bundle that observers
     * write saved state into.
     */
    @Override
    public final void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPostSaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPostStarted(activity);
        }

    }

    @Override
    public final void onActivityPostStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPostStopped(activity);
        }
    }

    /**
     * savedInstanceState may again be null and is passed on without a check.
     */
    @Override
    public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPreCreated(activity, savedInstanceState);
        }
    }

    /**
     * References are cleared only in onActivityDestroyed, so during PreDestroyed observers can
     * still find this activity in activityRef if it was the stored one.
     */
    @Override
    public final void onActivityPreDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPreDestroyed(activity);
        }
    }

    @Override
    public final void onActivityPrePaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPrePaused(activity);
        }
    }

    /**
     * activityRef is not updated at this point; it changes only in onActivityStarted and
     * onActivityResumed.
     */
    @Override
    public final void onActivityPreResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPreResumed(activity);
        }
    }

    @Override
    public final void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPreSaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityPreStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPreStarted(activity);
        }
    }

    @Override
    public final void onActivityPreStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityPreStopped(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        WeakContextReferenceDelegate activityRef = PluginManager.activityRef;

        // Each resume records this activity as the latest one, replacing whatever was stored,
        // before observers run, so they can read it from PluginManager.activityRef. Example: A
        // resumes, then B starts, then A resumes again, and activityRef ends on A.
        activityRef.target = new WeakReference<>(activity);

        onActivityLifecycleEvent(activity, Lifecycle.Event.ON_RESUME);


        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityResumed(activity);
        }

    }

    /**
     * Lifecycle.Event has no constant for saving state, and no generic event is emitted here; only
     * the specific callback is forwarded.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        WeakContextReferenceDelegate activityRef = PluginManager.activityRef;
        // Starting also stores the activity, so activityRef is set at start and set again at
        // resume. A started but not yet resumed activity is already the stored one.
        activityRef.target = new WeakReference<>(activity);

        onActivityLifecycleEvent(activity, Lifecycle.Event.ON_START);

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityStarted(activity);
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Stopping, like pausing, leaves activityRef unchanged and only broadcasts ON_STOP before
        // the specific callback.
        onActivityLifecycleEvent(activity, Lifecycle.Event.ON_STOP);

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityStopped(activity);
        }
    }

    /**
     * Events from a LifecycleOwner are forwarded as they arrive, without touching the activity
     * references or producing an onActivityLifecycleEvent.
     */
    @Override
    public final void onStateChanged(LifecycleOwner appSource, Lifecycle.Event appEvent) {
        Intrinsics.checkNotNullParameter(appSource, "appSource");
        Intrinsics.checkNotNullParameter(appEvent, "appEvent");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onStateChanged(appSource, appEvent);
        }
    }

    @Override
    public final void onPlacementRewarded(AdPlacement placement, AdSession session) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        Intrinsics.checkNotNullParameter(session, "session");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onPlacementRewarded(placement, session);
        }
    }

    /**
     * This is the broadcast used by onActivityCreated, Started, Resumed, Paused, Stopped and
     * Destroyed. Called directly, it forwards only the generic event and updates no references. If
     * an observer throws here, the calling activity callback stops before its own loop.
     */
    @Override
    public final void onActivityLifecycleEvent(Activity activity, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(event, "event");

        Iterable observers = PluginManager.observers;
        Intrinsics.checkNotNullExpressionValue(observers, "<get-observers>(...)");

        for (SessionLifecycleObserver sessionLifecycleObserver : (Iterable<SessionLifecycleObserver>) observers) {
            sessionLifecycleObserver.onActivityLifecycleEvent(activity, event);
        }
    }
}
