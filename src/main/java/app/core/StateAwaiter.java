/*
 * A lifecycle observer that ends a suspended wait for a lifecycle state. On each event it compares
 * the current state with targetState. Reaching the target removes the observer and resumes the
 * continuation with Unit; ON_DESTROY before that removes it and cancels the continuation instead.
 * RemoveObserverOnCancel detaches the same observer from the other side when the wait ends.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import kotlinx.coroutines.CancellableContinuation;

public final class StateAwaiter implements LifecycleEventObserver {
    public final CancellableContinuation<Unit> continuation;
    public final Lifecycle lifecycle;
    public final Lifecycle.State targetState;

    public StateAwaiter(Lifecycle lifecycle, Lifecycle.State state, CancellableContinuation<Unit> continuation) {
        this.lifecycle = lifecycle;
        this.targetState = state;
        this.continuation = continuation;
    }

    // Resumes the waiting continuation once the lifecycle reaches the target state
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        // States are ordered DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so a target of
        // STARTED is met by STARTED or RESUMED. Example: with target STARTED, an ON_CREATE event
        // leaves CREATED and nothing happens.
        if (this.lifecycle.getCurrentState().isAtLeast(this.targetState)) {
            // Removing the observer before resuming stops later events from resuming the same
            // continuation a second time.
            this.lifecycle.removeObserver(this);
            Unit unit = Unit.INSTANCE;
            this.continuation.resumeWith(unit);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.lifecycle.removeObserver(this);
            this.continuation.cancel(null);
        }
    }
}
