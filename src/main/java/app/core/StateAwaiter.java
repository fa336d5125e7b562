package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import V9.j_2;
import V9.k_2;

import v5.b_2;

import y9.w_2;

public final class StateAwaiter implements LifecycleEventObserver {
    public final j_2 continuation;
    public final Lifecycle lifecycle;
    public final Lifecycle.State targetState;

    public StateAwaiter(Lifecycle lifecycle, Lifecycle.State state, k_2 continuation) {
        this.lifecycle = lifecycle;
        this.targetState = state;
        this.continuation = continuation;
    }

    // Resumes the waiting continuation once the lifecycle reaches the target state
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        b_2.h(lifecycleOwner, "source");
        b_2.h(event, "event");
        // Tests the current state, not the event, so any event at or past the target state resumes
        // the wait.
        if (this.lifecycle.getCurrentState().isAtLeast(this.targetState)) {
            // Removing the observer before resuming means this observer resumes the continuation
            // at most once.
            this.lifecycle.removeObserver(this);
            w_2 unit = w_2.a;
            this.continuation.resumeWith(unit);
        }
    }
}
