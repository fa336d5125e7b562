package app.ads2;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Flag plus observable state. unlock does nothing unless the flag is set, so a repeated call is
 * harmless.
 */
public final class AdLock extends AtomicBoolean {
    public final Y9.a0_2 lockState;
    public V9.z0_2 pendingJob;

    public AdLock() {
        super(false);
        this.lockState = Y9.W_2.a(Boolean.FALSE);
    }

    public final void unlock() {
        if (get()) {
            Timber.Forest.tag("AdLock").i("AdLock - unlock!");
            set(false);
            // Keeps lockState matching the flag after clearing it.
            this.lockState.f(Boolean.FALSE);
            V9.r0_2 job = this.pendingJob;
            if (job != null) {
                job.d(null);
            }
            this.pendingJob = null;
        }
    }
}
