package app.threading;

import android.os.SystemClock;

public final class ClockSource implements CameraFragmentAction {

    public final int clockType;

    public ClockSource(int clockType) {
        this.clockType = clockType;
    }

    // Type 0 reads the time since boot, any other type the wall clock.
    @Override
    public final long now() {
        switch (clockType) {
            case 0:
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes, so it suits measuring intervals.
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
