/*
 * Wraps a one-argument callback and, depending on kind, converts the incoming value into what the
 * callback expects; invoke always returns Unit.
 */
package app.ads3;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements Function1 {

    public final int kind;
    public final Function1 callback;

    public CallbackAdapter(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Kind 0 only null-checks the MediationState and then reports that ads may be
            // requested, with no error.
            case 0:
                Intrinsics.checkNotNullParameter((MediationState) p0, "it");
                this.callback.invoke(new GdprStatus(true, null));
                return unit;
            // Any other kind expects a boxed Integer and forwards its value; a null argument
            // throws on intValue.
            default:
                int intValue = ((Integer) p0).intValue();
                this.callback.invoke(Integer.valueOf(intValue));
                return unit;
        }
    }
}
