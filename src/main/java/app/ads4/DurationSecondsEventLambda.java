package app.ads4;

import app.analytics.AdPlacementBuilder;

import y9.w_2;

/**
 * Event parameter block that stores the captured duration under the "value" key.
 */
public final class DurationSecondsEventLambda implements L9.l_2 {
    public final long duration;

    public DurationSecondsEventLambda(long duration) {
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object arg) {
        AdPlacementBuilder params = (AdPlacementBuilder) arg;
        v5.b_2.h(params, "$this$sendEvent");
        U9.c_2 seconds = U9.c_2.SECONDS;
        // The duration is converted to SECONDS units and stored as a long. putLong replaces any
        // earlier "value" in the bundle.
        long value = U9.a_2.h(this.duration, seconds);
        params.bundle.putLong("value", value);
        return w_2.a;
    }
}
