package app.ads4;

import app.placement.AdPlacementBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Event parameter block that stores the captured duration under the "value" key.
 */
public final class DurationSecondsEventLambda implements kotlin.jvm.functions.Function1 {
    public final long duration;

    public DurationSecondsEventLambda(long duration) {
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object arg) {
        AdPlacementBuilder params = (AdPlacementBuilder) arg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "$this$sendEvent");
        // The duration (nanoseconds) is converted to whole seconds and stored as a long. putLong
        // replaces any earlier "value" in the bundle.
        long value = TimeUnit.NANOSECONDS.toSeconds(this.duration);
        params.getBundle().putLong("value", value);
        return kotlin.Unit.INSTANCE;
    }
}
