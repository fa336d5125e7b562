/*
 * A completion callback for a suspended lifecycle wait. Whenever it runs, whatever the cause
 * (including null), it detaches the StateAwaiter from its lifecycle so that observer receives no
 * further events.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class RemoveObserverOnCancel implements Function1<Throwable, Unit> {
    public final Lifecycle lifecycle;
    public final StateAwaiter observer;

    public RemoveObserverOnCancel(Lifecycle lifecycle, StateAwaiter stateAwaiter) {
        this.lifecycle = lifecycle;
        this.observer = stateAwaiter;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        this.lifecycle.removeObserver(this.observer);
        return Unit.INSTANCE;
    }
}
