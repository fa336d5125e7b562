package app.core;

import androidx.lifecycle.Lifecycle;

import L9.l_2;

import y9.w_2;

public final class RemoveObserverOnCancel implements l_2 {
    public final Lifecycle lifecycle;
    public final StateAwaiter observer;

    public RemoveObserverOnCancel(Lifecycle lifecycle, StateAwaiter stateAwaiter) {
        this.lifecycle = lifecycle;
        this.observer = stateAwaiter;
    }

    /**
     * The cause is ignored, so the observer is removed however the wait ended.
     */
    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.lifecycle.removeObserver(this.observer);
        return w_2.a;
    }
}
