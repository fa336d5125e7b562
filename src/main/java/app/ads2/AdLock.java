/*
 * An atomic locked flag mirrored into a StateFlow, with an optional pending Job that is cancelled
 * on unlock.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public final class AdLock extends AtomicBoolean {
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> lockState;
    public kotlinx.coroutines.Job pendingJob;

    public AdLock() {
        super(false);
        this.lockState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    public final void unlock() {
        // Unlocking an already unlocked lock is a no-op: nothing is logged and pendingJob is left
        // untouched.
        if (get()) {
            Timber.Forest.tag("AdLock").i("AdLock - unlock!");
            set(false);
            this.lockState.setValue(Boolean.FALSE);
            kotlinx.coroutines.Job job = this.pendingJob;
            if (job != null) {
                job.cancel(null);
            }
            this.pendingJob = null;
        }
    }
}
