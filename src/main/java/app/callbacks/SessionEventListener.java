/*
 * Declares the ad-session and placement callbacks with defaults that only run the matching
 * EventChecks guard, so an implementation overrides just the events it needs and inherits null
 * checks for the rest. SessionLifecycleObserver extends this interface, and ObserverDispatcher
 * forwards each of these events to the registered observers.
 */
package app.callbacks;

import app.ads2.AdSession;

import app.placement.AdPlacement;

public interface SessionEventListener {
    default void onSessionCreated(AdSession session) {
        EventChecks.checkSessionCreated(session);
    }

    default void onPlacementRequested(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementAndSessionRequested(placement, session);
    }

    default void onSessionStarted(AdSession session) {
        EventChecks.checkSessionStarted(session);
    }

    default void onPlacementShown(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementAndSessionShown(placement, session);
    }

    /**
     * Uses the same check as onPlacementShown, requiring both placement and session.
     */
    default void onPlacementCompleted(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementAndSessionShown(placement, session);
    }

    default void onPlacementFailed(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementFailed(placement, session);
    }

    default void onSessionPaused(AdSession session) {
        EventChecks.checkSessionPaused(session);
    }

    default void onSessionResumed(AdSession session) {
        EventChecks.checkSessionResumed(session);
    }

    /**
     * This is the only default here with no check, so a null session passes through silently.
     */
    default void onSessionClosed(AdSession session) {
    }

    default void onSessionStopped(AdSession session) {
        EventChecks.checkSessionStopped(session);
    }

    default void onPlacementClosed(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementAndSessionLoaded(placement, session);
    }

    default void onPlacementRewarded(AdPlacement placement, AdSession session) {
        EventChecks.checkPlacementAndSessionLoaded(placement, session);
    }

}
